// Stand-in for androidx.navigation.fragment.navArgs (navigation-fragment-ktx): the Args class built by its static fromBundle from the fragment's arguments.
package androidx.navigation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs

inline fun <reified Args : NavArgs> Fragment.navArgs(): Lazy<Args> = lazy(LazyThreadSafetyMode.NONE) {
    Args::class.java.getMethod("fromBundle", Bundle::class.java).invoke(null, requireArguments()) as Args
}
