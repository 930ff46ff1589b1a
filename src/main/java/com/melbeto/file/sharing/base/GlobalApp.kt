/*
 * Application class that exposes itself and its context through companion statics. In onCreate it
 * starts consent, preferences, the API client, toasts, billing, analytics, open-ad handling and
 * Adjust attribution, in that order. It then registers activity lifecycle callbacks that forward
 * each resume and pause to Adjust, which keeps Adjust's session state in step with the foreground
 * activity.
 */
package com.melbeto.file.sharing.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import bazooka.optimizeEcpm.openad.OpenAdEcpm
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEventFailure
import com.adjust.sdk.AdjustEventSuccess
import com.adjust.sdk.LogLevel
import analytics.AnalyticsLogger
import app.billing.BillingIapService
import consent.ConsentManager
import network.ApiClient
import revenue.AdPaidLogger
import utils.ApplicationHolder
import app.util.Logger
import app.util.PrefsHelper
import app.util.ToastHelper

class GlobalApp : MultiDexApplication() {

    init {
        // Assigned during construction, so instance is usable before onCreate. appContext is only
        // set once onCreate starts.
        instance = this
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: GlobalApp
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }

    private fun logEventSuccess(eventSuccess: AdjustEventSuccess?) {
        Logger.log("AdjustTrackerUtils", "onFinishedEventTrackingFailed ${eventSuccess?.message}")
    }

    private fun logEventFailure(eventFailure: AdjustEventFailure?) {
        Logger.log("AdjustTrackerUtils", "onFinishedEventTrackingFailed ${eventFailure?.message}")
    }


    override fun onCreate() {
        super.onCreate()
        // Assigned first so that every later initializer given appContext gets a set value instead
        // of throwing.
        appContext = applicationContext
        Logger.setEnabled(true)
        ConsentManager.instance.initConsentInfo(this)

        PrefsHelper.init(appContext)

        ApplicationHolder.init(this)

        ApiClient.init("https://backend.example/", false)

        ToastHelper.init(appContext)

        BillingIapService.Instance.initialize(this)
        AnalyticsLogger.getInstance(appContext)
        AnalyticsLogger.setLoggingEnabled(true)

        OpenAdEcpm.v().w(this)
        OpenAdEcpm.v().D("YOUR_OPEN_AD_UNIT_ID_1", "YOUR_OPEN_AD_UNIT_ID_2", "YOUR_OPEN_AD_UNIT_ID_3")

        // Adjust is configured for the production environment with its logging suppressed and
        // sending allowed in the background. Both tracking callbacks only write the event message
        // to the log.
        val config =
            AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        config.setLogLevel(LogLevel.SUPRESS)
        config.setSendInBackground(true)
        config.setOnEventTrackingSucceededListener {
            logEventSuccess(it)
        }
        config.setOnEventTrackingFailedListener {
            logEventFailure(it)
        }

        // Called after all the listeners are set, so the config passed in already carries them.
        Adjust.onCreate(config)
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        AdPaidLogger.setDebugMode(false)
    }

    /**
     * Only the resume and pause callbacks do any work. They give Adjust one call per activity
     * transition.
     */
    inner class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }



}
