/*
 * Offers an upgrade, with a message that names the maximum capacity in red. The dialog checks
 * SocketManager.isTransferring twice: once when the views are set up, to label the action button,
 * and again on click, to choose between a wait toast and the caller's callback.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.base.BaseBindingDialog
import app.databinding.GetVipDialogBase
import app.util.ToastHelper
import app.util.convertSize
import app.util.setScaledDimensions
import app.util.setScaledSize
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.shareany.sharefile.R

class GetVipDialog(
    private val activity: Activity,
    private val maxCapacity: Long,
    private val onClickGet: () -> Unit
) : BaseBindingDialog<GetVipDialogBase>(activity) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_get_vip
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The dialog closes whichever branch runs. While a transfer is active the callback is skipped
     * and only the toast appears.
     */
    private fun onGetVipClick(view: View) {
        if (SocketManager.isTransferring) {
            ToastHelper.showToast(activity.getString(R.string.txt_send_and_recieve_wait))
        } else {
            onClickGet.invoke()
        }
        dismiss()
    }

    override fun initViews() {
        val txt1 = activity.getString(R.string.txt_dialog_get_vip_detail1)
        val txt2 = activity.getString(
            R.string.txt_dialog_get_vip_detail2,
            convertSize(maxCapacity)
        )
        val txt3 = activity.getString(R.string.txt_dialog_get_vip_detail3)
        // The three parts are joined so that the span indices can be taken from their lengths.
        val fullText = txt1 + txt2 + txt3
        val spannable = SpannableString(fullText)
        // The colour covers only txt2, the part that holds the capacity. For example, with txt1 of
        // 10 chars and txt2 of 8, the span covers [10, 18).
        spannable.setSpan(
            ForegroundColorSpan(Color.RED),
            txt1.length,
            txt1.length + txt2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.detailText.text = spannable
        // The label reflects the transfer state when the dialog is built. The click re-reads the
        // flag, so the two can disagree if a transfer starts or ends while the dialog is open.
        if (SocketManager.isTransferring) {
            binding.actionButton.text = activity.getString(R.string.txt_oke_i_know)
        } else {
            binding.actionButton.text = activity.getString(R.string.txt_dialog_get_vip_btn)
        }
    }

    override fun initData() {
        with(binding) {
            imgClose.setOnClickListener { onCloseClick(it) }
            actionButton.setOnClickListener { onGetVipClick(it) }
        }
    }

    override fun initListeners() {
        // Sizes are passed through the scaling helpers rather than set as raw pixels.
        binding.imgClose.setScaledSize(64)
        binding.imgDialog.setScaledDimensions(440, 360)
    }
}
