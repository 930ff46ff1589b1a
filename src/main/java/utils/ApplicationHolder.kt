package utils

import android.app.Application

/** Holds the Application from process start. */
object ApplicationHolder {
    lateinit var application: Application
        private set

    fun init(app: Application) {
        application = app
    }
}
