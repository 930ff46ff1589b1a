/*
 * Shows personal hotspot instructions with a single confirm button. It calls makeNotCancelable
 * during setup. The button dismisses the dialog and then calls onDone.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.base.BaseBindingDialog
import app.databinding.DialogPersonalHotspotBinding
import app.util.IconHelper
import com.melbeto.shareany.sharefile.R

class PersonalHotspotDialog(
    private val activity: Activity,
    private val onDone: () -> Unit
) : BaseBindingDialog<DialogPersonalHotspotBinding>(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_personal_hotspot

    override fun initViews() {
        makeNotCancelable()
        IconHelper.setIconDrawable(activity, binding.imgBanner, R.drawable.img_banner_personal_hotspot)
    }

    /**
     * onDone runs only through this button.
     */
    private fun onDoneClick(view: View) {
        dismiss()
        onDone()
    }

    override fun initData() {
        binding.btnOke.setOnClickListener { onDoneClick(it) }
    }

    override fun initListeners() {

    }
}
