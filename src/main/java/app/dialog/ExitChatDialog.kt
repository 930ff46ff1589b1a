/*
 * Asks whether to leave a chat. btnContinue only dismisses the dialog. btnExit dismisses it and
 * then calls onExit, so the caller's exit code runs after the dialog is already gone.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.base.BaseBindingDialog
import app.databinding.DialogExitChatBinding
import app.util.IconHelper
import com.melbeto.shareany.sharefile.R

class ExitChatDialog(
    private val activity: Activity,
    private val onExit: () -> Unit
) : BaseBindingDialog<DialogExitChatBinding>(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_exit_chat

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onExitConfirmClick(view: View) {
        dismiss()
        onExit()
    }

    override fun initViews() {
        IconHelper.setIconDrawable(activity, binding.imgBanner, R.drawable.img_banner_exit_chat)
    }

    override fun initData() {
        with(binding) {
            // Continuing keeps the caller where it is, because no callback is run.
            btnContinue.setOnClickListener { onCancelClick(it) }
            btnExit.setOnClickListener { onExitConfirmClick(it) }
        }
    }

    override fun initListeners() {

    }

}
