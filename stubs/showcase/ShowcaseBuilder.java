// Stand-in for the show-case bubble library's builder (package showcase): the tip's title, text, target and listener.
package showcase;

import android.app.Activity;
import android.view.View;

public class ShowcaseBuilder {
    final Activity activity;
    String title;
    String description;
    ShowcaseListener listener;
    View target;

    public ShowcaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShowcaseBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShowcaseBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShowcaseBuilder setListener(ShowcaseListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub only stores the target; Showcase never reads it.
     */
    public ShowcaseBuilder setTargetView(View target) {
        this.target = target;
        return this;
    }
}
