/*
 * Shows a dialog with a banner image and a single button that leaves the current screen and tries
 * to get Wi‑Fi back on. The click first closes the dialog and runs the caller's exit callback. It
 * then switches Wi‑Fi on directly, or opens the system Wi‑Fi panel, depending on the Android
 * version.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.View
import app.base.BaseBindingDialog
import app.databinding.DialogDisconnectedBinding
import com.melbeto.shareany.sharefile.R
import app.util.IconHelper

class DisconnectedDialog(
    private val activity: Activity,
    private val onExit: () -> Unit
) : BaseBindingDialog<DialogDisconnectedBinding>(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_disconnected

    /**
     * Dismiss and onExit run before the Wi‑Fi check, so the caller's exit happens even when Wi‑Fi
     * is already on and nothing else follows.
     */
    private fun onEnableWifiClick(view: View) {
        dismiss()
        onExit()
        val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!wifiManager.isWifiEnabled) {
            // Apps can toggle Wi‑Fi themselves only below Android 10 (Q); from Q on, the setter no
            // longer changes the state, so the user is sent to the settings panel instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                wifiManager.isWifiEnabled = true
            } else {
                val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
                // This is started from the activity passed in, after onExit has already run.
                activity.startActivity(panelIntent)
            }
        }
    }

    override fun initViews() {
        makeNotCancelable()
        IconHelper.setIconDrawable(
            activity,
            binding.bannerImage,
            R.drawable.img_banner_disconnect
        )
    }

    override fun initData() {
        binding.btnExit.setOnClickListener {
            onEnableWifiClick(it)
        }
    }

    override fun initListeners() {

    }
}
