package app.dialog

import android.animation.ObjectAnimator
import android.app.Activity
import app.base.BaseBindingDialog
import app.databinding.DialogLoadingAdBinding
import app.util.setScaledSize
import com.melbeto.shareany.sharefile.R

class LoadingAdDialog(
    private val activity: Activity
) : BaseBindingDialog<DialogLoadingAdBinding>(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_loading_ad

    override fun initViews() {
        makeNotCancelable()
    }

    override fun initData() {
    }

    override fun initListeners() {
        binding.imageView.setScaledSize(240)
    }

    private var animator: ObjectAnimator? = null

    override fun show() {
        // Turns the image a full circle every 800 ms and repeats until dismiss, or the next show,
        // cancels it. It starts before super.show(), so it is already spinning when the dialog
        // appears.
        animator?.cancel()
        animator =
            ObjectAnimator.ofFloat(binding.imageView, "rotation", 0f, 360f).apply {
                duration = 800
                repeatCount = ObjectAnimator.INFINITE
            }
        animator?.start()
        super.show()
    }

    override fun dismiss() {
        animator?.cancel()
        super.dismiss()
    }
}
