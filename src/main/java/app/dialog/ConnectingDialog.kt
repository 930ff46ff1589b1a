package app.dialog

import android.app.Activity
import app.base.BaseBindingDialog
import app.databinding.DialogConnectingBinding
import com.melbeto.shareany.sharefile.R

class ConnectingDialog(
    private val activity: Activity, private val networkName: String
) : BaseBindingDialog<DialogConnectingBinding>(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_connecting

    override fun initViews() {
        // The network name is the format argument of txt_connecting, so the message includes
        // it.
        binding.detailText.text = activity.getString(R.string.txt_connecting, networkName)
    }

    override fun initData() {

    }

    override fun initListeners() {

    }
}
