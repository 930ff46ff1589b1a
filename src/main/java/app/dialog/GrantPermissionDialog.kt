/*
 * Asks the user to allow or deny a permission, leaving the actual request to the caller. It calls
 * makeNotCancelable while setting up the views, so the user is led to answer through one of the
 * two buttons. Each choice runs exactly one of the two callbacks.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.base.BaseBindingDialog
import app.databinding.DialogGrantPermissionBinding
import app.util.IconHelper
import com.melbeto.shareany.sharefile.R

class GrantPermissionDialog(
    private val activity: Activity,
    private val onDenyClick: () -> Unit,
    private val onAllowClick: () -> Unit
) : BaseBindingDialog<DialogGrantPermissionBinding>(activity) {

    override fun getLayoutId(): Int = R.layout.dialog_grant_permission

    /**
     * The dialog is dismissed before onDenyClick, so the callback can show another dialog without
     * this one in the way.
     */
    private fun onDenyButtonClick(view: View) {
        dismiss()
        onDenyClick()
    }

    private fun onAllowButtonClick(view: View) {
        dismiss()
        onAllowClick()
    }

    override fun initViews() {
        makeNotCancelable()
        IconHelper.setIconDrawable(activity, binding.imgGrant, R.drawable.img_grant_permission)
    }

    override fun initData() {
        with(binding) {
            // Each button dismisses before running its callback.
            btnDeny.setOnClickListener { onDenyButtonClick(it) }
            btnAllow.setOnClickListener { onAllowButtonClick(it) }
        }
    }

    override fun initListeners() {

    }

}
