package com.melbeto.file.sharing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Starts MainActivity as the launcher does and reads what it shows, for the job tests. */
class AppRunner {
    val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)
    val activity: MainActivity get() = controller.get()

    fun start(): AppRunner {
        ShadowEnvironment.addExternalDir("emulated/0") // the phone's shared storage: Environment.isExternalStorageManager() reads it
        // The app's 700 ms tap throttle keeps its last tap time in a static, while each test's clock starts anew.
        ReflectionHelpers.setStaticField(Class.forName("app.base.ActivityUtilsKt"), "lastClickTime", Long.MIN_VALUE / 2)
        controller.setup()
        idle(3)
        return this
    }

    /** Runs the main looper, letting [seconds] of posted work come due. */
    fun idle(seconds: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    private val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    val destination: Int? get() = navHost.navController.currentDestination?.id

    val fragment: Fragment get() = navHost.childFragmentManager.fragments.last()

    /** Clicks the shown view with [id] inside the current screen, then runs the looper. */
    fun click(id: Int, seconds: Long = 0) {
        val view = shown(fragment.view!!).first { it.id == id }
        check(view.performClick()) { "no click listener on ${view.resources.getResourceEntryName(id)}" }
        idle(seconds)
    }

    /** The shown texts under [root] (the current screen when not given). */
    fun texts(root: View = fragment.view!!): List<String> =
        shown(root).mapNotNull { (it as? TextView)?.text?.toString() }

    companion object {
        fun shown(view: View): List<View> {
            if (view.visibility != View.VISIBLE) return emptyList()
            val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } } ?: emptyList()
            return listOf(view) + children
        }
    }
}
