package app.dialog

import android.app.Activity
import app.base.BaseBindingDialog
import app.databinding.TextPairBaseBinding
import com.melbeto.shareany.sharefile.R

class ConnectingDialog(
    private val activity: Activity, private val title: String
) : BaseBindingDialog<TextPairBaseBinding>(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_connecting

    override fun initViews() {
        // The title is passed as the format argument of txt_connecting, so the message includes
        // it.
        binding.detailText.text = activity.getString(R.string.txt_connecting, title)
    }

    override fun initData() {

    }

    override fun initListeners() {

    }
}
