// Stand-in for androidx.navigation.NavInflater: reads a compiled navigation XML into a NavGraph.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import java.io.IOException;
import java.util.ArrayDeque;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Elements: navigation (id, startDestination), fragment (id, name), action (id, destination, popUpTo,
 * popUpToInclusive), argument (name, argType, defaultValue). Attributes are read by local name whatever their
 * namespace, since the app: ones are the app's own attrs here.
 */
public final class NavInflater {
    private final Context context;

    public NavInflater(Context context) {
        this.context = context;
    }

    public NavGraph inflate(int graphResId) {
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            ArrayDeque<NavDestination> open = new ArrayDeque<>();
            NavGraph root = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                String tag = parser.getName();
                // Only navigation and fragment elements become destinations in this stub; the
                // library also inflates activity and dialog destinations and reads include and
                // deepLink elements, which are passed over here.
                boolean destination = "navigation".equals(tag) || "fragment".equals(tag);
                if (type == XmlPullParser.END_TAG && destination) open.pop();
                if (type != XmlPullParser.START_TAG) continue;
                NavDestination current = open.peek();
                if (destination) {
                    NavDestination node = "navigation".equals(tag) ? new NavGraph() : new NavDestination();
                    node.id = ref(parser, "id");
                    node.className = className(value(parser, "name"));
                    if (node instanceof NavGraph) ((NavGraph) node).startDestination = ref(parser, "startDestination");
                    // A fragment or other non-graph root fails here with a ClassCastException,
                    // where the library throws IllegalArgumentException because the root did not
                    // inflate into a NavGraph.
                    if (current == null) root = (NavGraph) node;
                    else ((NavGraph) current).addDestination(node);
                    open.push(node);
                } else if ("action".equals(tag)) {
                    current.actions.put(ref(parser, "id"), new NavDestination.Action(ref(parser, "destination"),
                            ref(parser, "popUpTo"), "true".equals(value(parser, "popUpToInclusive"))));
                } else if ("argument".equals(tag)) {
                    current.declaresArguments = true;
                    putDefault(current.defaultArguments, value(parser, "name"), value(parser, "argType"),
                            value(parser, "defaultValue"));
                }
            }
            return root;
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Exception inflating navigation graph " + graphResId, e);
        }
    }

    private static int index(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) if (name.equals(parser.getAttributeName(i))) return i;
        return -1;
    }

    private static String value(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        return i < 0 ? null : parser.getAttributeValue(i);
    }

    /** A resource id: compiled as a reference, or an "@id/name" string looked up in the app's ids. */
    private int ref(XmlResourceParser parser, String name) {
        int i = index(parser, name);
        if (i < 0) return 0;
        int id = parser.getAttributeResourceValue(i, 0);
        if (id != 0) return id;
        String text = parser.getAttributeValue(i);
        return context.getResources().getIdentifier(text.substring(text.indexOf('/') + 1), "id", context.getPackageName());
    }

    private String className(String name) {
        return name != null && name.startsWith(".") ? context.getPackageName() + name : name;
    }

    /** Defaults of the simple types; "@null" gives a null value (for nullable types). */
    private static void putDefault(Bundle bundle, String name, String type, String value) {
        if (value == null) return;
        // Any value starting with @ becomes null in this stub; the library gives null only for
        // @null and resolves other references to resource ids.
        if (value.startsWith("@")) {
            bundle.putString(name, null);
            return;
        }
        // With no argType this stub assumes a string, where the library infers the type from the
        // default value.
        switch (type == null ? "string" : type) {
            case "boolean": bundle.putBoolean(name, Boolean.parseBoolean(value)); break;
            case "integer": bundle.putInt(name, Integer.decode(value)); break;
            case "long": bundle.putLong(name, Long.parseLong(value.replace("L", ""))); break;
            case "float": bundle.putFloat(name, Float.parseFloat(value)); break;
            case "string": bundle.putString(name, value); break;
            default: break;
        }
    }
}
