package app.config

import android.os.Handler
import android.os.Looper

/** A one-shot timer on the main looper; the action set last runs when it fires. */
class TimeoutTimer private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var action: () -> Unit = {}
    private val fire = Runnable { action() }

    fun start(ms: Long) {
        handler.removeCallbacks(fire)
        handler.postDelayed(fire, ms)
    }

    fun setTimeoutAction(action: () -> Unit) {
        this.action = action
    }

    fun cancel() {
        handler.removeCallbacks(fire)
    }

    companion object {
        fun create(): TimeoutTimer = TimeoutTimer()
    }
}
