/*
 * Inflates every layout listed in R.layout through DataBindingUtil. For each layout that yields a
 * binding, it checks by reflection that every non-static view or nested binding field is set.
 * Problems are gathered into one list, so a single run reports all of them at once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melbeto.shareany.sharefile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /** Every layout the binding mapper knows inflates, and its binding class finds every view it declares. */
    @Test
    fun everyMappedLayoutBindsAllItsViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        val failures = mutableListOf<String>()
        var bound = 0
        for (field in R.layout::class.java.fields) {
            val name = field.name
            val binding = try {
                // The layout is inflated with a null parent and no attach. Layouts without data
                // binding give null, and the ?: continue skips them without counting them.
                DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
            } catch (e: Exception) {
                // The cause is shown when there is one, since it names the error behind a wrapped
                // inflation failure.
                failures += "$name: ${e.cause ?: e}"
                continue
            } ?: continue
            bound++
            var type: Class<*>? = binding.javaClass
            // Fields may sit in any superclass of the runtime binding class, so each class up to
            // ViewDataBinding is searched.
            while (type != null && type != ViewDataBinding::class.java) {
                for (f in type.declaredFields) {
                    if (!java.lang.reflect.Modifier.isStatic(f.modifiers) &&
                        (View::class.java.isAssignableFrom(f.type) || ViewDataBinding::class.java.isAssignableFrom(f.type)) &&
                        f.apply { isAccessible = true }.get(binding) == null
                    ) failures += "$name: ${type.simpleName}.${f.name} not bound"
                }
                type = type.superclass
            }
        }
        assertEquals(emptyList<String>(), failures)
        // This counts the layouts that produced a binding, so adding or removing such a layout
        // changes it.
        assertEquals(51, bound)
    }
}
