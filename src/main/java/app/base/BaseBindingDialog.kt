/*
 * Base dialog that inflates a data-binding layout at construction and runs subclass setup hooks on
 * creation. The constructor removes the title, makes the window background transparent and sets
 * the inflated root as content. The binding is therefore ready before onCreate calls initViews,
 * initData and initListeners in that order. show and dismiss do nothing once the owning Activity
 * is finishing or destroyed.
 */
package app.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melbeto.shareany.sharefile.R

abstract class BaseBindingDialog<VB : ViewDataBinding>(
    context: Context,
    themeResId: Int = R.style.ThemeDialog
) : Dialog(context, themeResId) {

    lateinit var mBinding: VB
    val binding: VB get() = mBinding

    // The context passed in by the caller; expected to be an Activity.
    private var mContext: Context? = null

    init {
        mContext = context
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initBinding()
    }

    private fun initBinding() {
        // getLayoutId runs from the superclass init block, so an override must not read the
        // subclass's own properties, which are not yet initialized.
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
        setContentView(mBinding.root)
    }

    abstract fun initViews()

    abstract fun initData()

    abstract fun initListeners()

    abstract fun getLayoutId(): Int

    override fun dismiss() {
        // Requires the context to be an Activity; dismiss also does nothing when the dialog is not
        // showing.
        if (!(mContext as Activity).isDestroyed) {
            if (!(mContext as Activity).isFinishing && isShowing) {
                super.dismiss()
            }
        }
    }

    fun makeNotCancelable() {
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        initData()
        initListeners()
    }

    override fun show() {
        if (!(mContext as Activity).isDestroyed) {
            if (!(mContext as Activity).isFinishing) {
                super.show()
            }
        }
    }
}
