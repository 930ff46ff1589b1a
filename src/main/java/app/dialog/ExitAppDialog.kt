/*
 * Asks the user to confirm leaving the app. The confirm button closes the dialog and then runs the
 * caller's exit callback, while the cancel button only closes it. The body shows either an exit
 * image or an ads container once the shimmer placeholder has been stopped and hidden.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.base.BaseBindingDialog
import app.databinding.DialogExitAppBinding
import app.util.IconHelper
import app.util.gone
import app.util.visible
import com.melbeto.shareany.sharefile.R

class ExitAppDialog(
    private val activity: Activity,
    private val onExitClick: () -> Unit
) : BaseBindingDialog<DialogExitAppBinding>(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_exit_app

    private fun onExitConfirmClick(view: View) {
        dismiss()
        onExitClick()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Always stops and hides the shimmer first; the flag only picks which of imgExit and linearAds
     * stays visible. initViews passes true, so the ads container stays hidden.
     */
    private fun showImage(showExitImage: Boolean) {
        val shimmerLayout = binding.shimmerLayout
        shimmerLayout.stopShimmer()
        shimmerLayout.gone()
        if (showExitImage) {
            binding.linearAds.gone()
            binding.imgExit.visible()
        } else {
            binding.linearAds.visible()
            binding.imgExit.gone()
        }
    }

    override fun initViews() {
        IconHelper.setIconDrawable(activity, binding.imgExit, R.drawable.img_dialog_exit_app)
        showImage(true)
    }

    override fun initData() {
        with(binding) {
            // secondButton is the confirming action and firstButton the cancelling one.
            secondButton.setOnClickListener { onExitConfirmClick(it) }
            firstButton.setOnClickListener { onCancelClick(it) }
        }
    }

    override fun initListeners() {

    }

}
