/*
 * Runs the chat-style transfer screen: a list of sent and received items, a text box, buttons that
 * open file pickers, and a status animation. initData adds the WiFi actions to the filter, passes
 * this fragment to SocketManager.init as the callback target, builds the list adapter and, only
 * the first time, picks the idle animation and adds the transfer from the navigation arguments.
 * SocketManager then calls back into the WifiApCallbacks overrides, which drive the animations and
 * the activity view model's counters; setupObservers shows those in the list and byte text. The
 * view model's transferType is shared state: onSendTextClick and disconnect set it before
 * startConnectClient, and onClientConnected branches on it. The WiFi receiver is registered in
 * onResume and unregistered in onPause.
 */
package com.melbeto.file.sharing.ui.fragments

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TransferAdapter
import app.wifi.WifiApCallbacks
import com.airbnb.lottie.LottieDrawable
import app.base.scrollToBottom
import app.base.shouldHandleClick
import app.databinding.FragmentTransferringBinding
import app.dialog.ExitChatDialog
import app.util.FormatHelper
import app.util.gone
import app.util.setScaledSize
import app.util.visible
import app.navargs.TransferringFragmentArgs
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.file.sharing.model.TransferModel
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.file.sharing.notification.ActionPermissionBroadcastReceiver
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.IconHelper
import app.util.Logger
import app.util.ToastHelper

/**
 * Implements WifiApCallbacks so that SocketManager.init(activity, this) in initData sends
 * connection, start and progress events back here.
 */
class TransferringFragment : BaseFragment<FragmentTransferringBinding>(), WifiApCallbacks {
    /**
     * Guards the one-time block in initData: the initial animation choice and adding the
     * navigation-argument transfer run only while this is false, so a later initData on the same
     * instance won't add that transfer again.
     */
    private var isAnimationSet = false
    private val args: TransferringFragmentArgs by navArgs() // Lấy args bằng Navigation Args
    /**
     * Created in initData and null until then; the observer calls updateData through ?., so
     * nothing happens if the list emits before that.
     */
    private var adapter: TransferAdapter? = null
    /**
     * Filled by addWifiActions from initData and read in onResume when the receiver is registered.
     */
    private val intentFilter: IntentFilter by lazy { IntentFilter() }
    /**
     * A new receiver is made in each onResume and unregistered in onPause.
     */
    private var wifiReceiver: BroadcastReceiver? = null


    // 2. Thiết lập Observers

    @SuppressLint("SetTextI18n")
    override fun setupObservers() {
        // Observers attach only when a live MainActivity hosts the fragment, because the view
        // model lives on that activity. Otherwise nothing updates the list or byte text.
        val activity = activity
        if (activity != null && !activity.isFinishing && activity is MainActivity) {
            val viewModel = activity.transferViewModel
            viewModel.transferList.observe(viewLifecycleOwner) {
                // An empty list is ignored, so the adapter keeps whatever items it showed last.
                if (it.isNotEmpty()) {
                    adapter?.updateData(it)
                }
            }
            // One observer on both counters: the text is set again on each change of either, from
            // their current values.
            val showBytes = Observer<Long> {
                // A value that is still null counts as 0L, so the first emission of one counter
                // renders even if the other has no value yet.
                mBinding.tvByte.text = getString(
                    R.string.txt_byte,
                    FormatHelper.formatFileSize(viewModel.transferredBytes.value ?: 0L),
                    FormatHelper.formatDuration(viewModel.transferSeconds.value ?: 0L)
                )
            }
            viewModel.transferredBytes.observe(viewLifecycleOwner, showBytes)
            viewModel.transferSeconds.observe(viewLifecycleOwner, showBytes)
        }
    }

    private fun getNavArgs(): TransferringFragmentArgs = args

    override fun setupListeners() {
        mBinding.llSend.setOnClickListener { onSendTextClick(it) }
        mBinding.llPhoto.setOnClickListener { onPhotoClick(it) }
        mBinding.llDocument.setOnClickListener { onSelectFileTypeClick(it) }
        mBinding.llVideo.setOnClickListener { onVideoClick(it) }
        mBinding.llAudio.setOnClickListener { onAudioClick(it) }
        mBinding.llMore.setOnClickListener { onApkClick(it) }
        mBinding.messageInput.setOnClickListener { onMessageInputClick(it) }
        mBinding.llExpand.setOnClickListener { onExpandClick(it) }
        mBinding.toolbarBinding.imgMenu.setOnClickListener { onMenuClick(it) }
    }

    override fun setupViews() {
        // Each icon gets the same scaled size of 64.
        mBinding.toolbarBinding.imgBack.setScaledSize(64)
        mBinding.imgPhoto.setScaledSize(64)
        mBinding.imgDocument.setScaledSize(64)
        mBinding.imgVideo.setScaledSize(64)
        mBinding.imgAudio.setScaledSize(64)
        mBinding.imgMore.setScaledSize(64)
        mBinding.imgSend.setScaledSize(64)
        mBinding.lavIconStatus.setScaledSize(64)
        mBinding.imgExpand.setScaledSize(64)
    }

    // 4. Xử lý sự kiện người dùng

    private fun onMenuClick(view: View?) {
        // The dialog's callback runs resetConnection, which disconnects, clears the list, leaves
        // the screen and turns WiFi back on if it is off.
        val mainActivity = mContext as MainActivity
        ExitChatDialog(mainActivity) {
            resetConnection()
        }.show()
    }

    /**
     * Swaps the send controls for the media-type panel; onMessageInputClick undoes these three
     * visibility changes.
     */
    private fun onExpandClick(view: View?) {
        mBinding.llType.visible()
        mBinding.llExpand.gone()
        mBinding.llSend.gone()
        CoroutineScope(Dispatchers.Main).launch {
            // The input is made unfocusable while the type panel is open. onMessageInputClick restores
            // focus through enableInputFocus.
            mBinding.messageInput.isFocusable = false
            // clearFocus is called only when the activity window has a focused view.
            if ((mContext as MainActivity).currentFocus != null) {
                mBinding.messageInput.clearFocus()
            }
            // Any draft text is discarded when the panel opens.
            mBinding.messageInput.setText(null)
            IconHelper.hideKeyboard(mContext, mBinding.messageInput)
            // Waits 300 ms after hiding the keyboard before scrolling the outer view to the latest
            // item.
            delay(300)
            mBinding.nestedScrollView.scrollToBottom()
        }
    }

    private fun onMessageInputClick(view: View) {
        mBinding.llType.gone()
        mBinding.llExpand.visible()
        mBinding.llSend.visible()
        (mContext as MainActivity).runOnUiThread {
            enableInputFocus()
        }
    }

    private fun onVideoClick(view: View) {
        // The four media buttons use the same action and differ only in the MediaType passed to
        // the picker.
        navigateWithDirections(R.id.transferringFragment, TransferringFragmentDirections.actionToSelectFileFragment(MediaType.VIDEO))
    }

    private fun onAudioClick(view: View) {
        navigateWithDirections(R.id.transferringFragment, TransferringFragmentDirections.actionToSelectFileFragment(MediaType.AUDIO))
    }

    private fun onApkClick(view: View) {
        navigateWithDirections(R.id.transferringFragment, TransferringFragmentDirections.actionToSelectFileFragment(MediaType.APK))
    }

    private fun onPhotoClick(view: View) {
        navigateWithDirections(R.id.transferringFragment, TransferringFragmentDirections.actionToSelectFileFragment(MediaType.IMAGE))
    }

    private fun onSelectFileTypeClick(view: View) {
        // The document button opens the file-type chooser rather than a picker for one type.
        navigateIfCurrent(R.id.transferringFragment, R.id.action_transferringFragment_to_selectFileTypeFragment)
    }

    private fun onSendTextClick(view: View) {
        CoroutineScope(Dispatchers.Main).launch {
            // A tap that shouldHandleClick rejects does nothing.
            if (!shouldHandleClick()) return@launch
            val text = mBinding.messageInput.text.toString()
            // Text that IconHelper.isEmpty rejects shows a toast instead of being sent.
            if (!IconHelper.isEmpty(text)) {
                // Setting TRANSFER_SEND before connecting makes onClientConnected take its
                // send branch, which reads and clears the input there. So the text must stay in
                // the input box until the client connects.
                if (SocketManager.isInitClient()) {
                    (mContext as MainActivity).transferViewModel.transferType = TransferType.TRANSFER_SEND
                    SocketManager.startConnectClient()
                }
                // The client and server checks are independent. If both are initialised, the
                // client connect and the immediate server send both run.
                if (SocketManager.isInitServer()) {
                    mBinding.messageInput.setText(null)
                    SocketManager.sendText(content = text)

                    // The sent text is recorded as a one-item TransferData of type CONTENT in the
                    // send direction, so it shows in the list as an outgoing message.
                    val transferModelList = mutableListOf<TransferModel>()
                    lifecycleScope.launch(Dispatchers.Main) {
                        (mContext as MainActivity).transferViewModel.let {
                            transferModelList.add(
                                TransferModel(
                                    type = MediaType.CONTENT.toString(),
                                    dataContent = text
                                )
                            )
                            it.addTransfer(
                                TransferData(
                                    transferModelList,
                                    TransferType.TRANSFER_SEND
                                )
                            )
                        }
                    }
                }
            } else {
                ToastHelper.show(getString(R.string.please_enter_message))
            }
        }
    }


    override fun initData() {
        // Returns before any setup, including SocketManager.init, unless a live MainActivity hosts
        // the fragment.
        val activity = activity

        if (activity == null || activity.isFinishing || activity !is MainActivity) {
            return
        }
        addWifiActions()

        if (activity.currentFocus != null) {
            mBinding.messageInput.clearFocus()
        }
        // Makes this fragment the callback target; the WifiApCallbacks overrides below are reached
        // only through this call.
        SocketManager.init(activity, this)
        mBinding.toolbarBinding.tvTitle.text = activity.getString(R.string.txt_file_sharing)
        // The adapter's callback scrolls the outer NestedScrollView to its end.
        adapter = TransferAdapter {
            mBinding.nestedScrollView.scrollToBottom()
        }
        mBinding.chatList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.chatList.adapter = adapter
        // The list sits inside nestedScrollView with nested scrolling off, so scrolling to the
        // newest item goes through scrollToBottom on that outer view.
        mBinding.chatList.isNestedScrollingEnabled = false
        mBinding.chatList.setHasFixedSize(false)
        if (!isAnimationSet) {
            // The idle animation follows the direction already set in the view model: upload for
            // TRANSFER_SEND, download for any other value, null included.
            if (TransferType.TRANSFER_SEND == activity.transferViewModel.transferType) {
                mBinding.lavIconStatus.setAnimation(R.raw.upload)
            } else {
                mBinding.lavIconStatus.setAnimation(R.raw.download)
            }
            // The transfer passed by navigation is added only if the bundle holds the key named by
            // R.string.key_data_chat.
            if (arguments != null && arguments?.containsKey(getString(R.string.key_data_chat)) == true) {
                activity.transferViewModel.addTransfer(getNavArgs().dataChat)
            }
            isAnimationSet = true
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_transferring


    // 8. Thao tác với SocketManager & Kết nối


    private fun connectionCloseNotification() {
        Logger.d("devlog", "connectionCloseNotification")
        // The close marker is MediaType.CONTENT_CLOSE's string form sent as the text, with null
        // content.
        SocketManager.sendText(MediaType.CONTENT_CLOSE.toString(), null)
    }

    private fun enableInputFocus() {
        mBinding.messageInput.isFocusable = true
        mBinding.messageInput.isFocusableInTouchMode = true
    }

    // 9. Các hàm tiện ích

    private fun showTransferringAnim(animationRes: Int) {
        // The animation loops until showTransferDone replaces it and sets repeatCount to 0.
        CoroutineScope(Dispatchers.Main).launch {
            mBinding.shimmerLayout.showShimmer(true)
            mBinding.lavIconStatus.setAnimation(animationRes)
            mBinding.lavIconStatus.playAnimation()
            mBinding.lavIconStatus.repeatCount = LottieDrawable.INFINITE
            mBinding.tvStatus.text = getString(R.string.txt_transferring)

        }
    }

    @SuppressLint("SetTextI18n")
    fun showTransferDone() {
        CoroutineScope(Dispatchers.Main).launch {
            // Waits 500 ms before switching to the done state, so the transferring animation stays
            // on screen briefly.
            delay(500L)
            Logger.i("devlog", "TRANSFER DONE ANIM")
            mBinding.shimmerLayout.hideShimmer()
            mBinding.lavIconStatus.setAnimation(R.raw.done)
            mBinding.lavIconStatus.playAnimation()
            mBinding.lavIconStatus.repeatCount = 0
            mBinding.tvStatus.text = getString(R.string.txt_transferred)
        }
    }

    fun showSendAnim() {
        Logger.i("devlog", "SEND ANIM")
        CoroutineScope(Dispatchers.Main).launch {
            // showTransferringAnim launches its own main-thread coroutine, so this outer launch
            // only adds one more hop.
            showTransferringAnim(R.raw.upload)
        }
    }

    fun showReceiveAnim() {
        Logger.i("devlog", "RECEIVE ANIM")
        CoroutineScope(Dispatchers.Main).launch {
            showTransferringAnim(R.raw.download)
        }

    }

    private fun addWifiActions() {
        // The hotspot state action is given as a literal string, next to the public WiFi on/off
        // action.
        intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
    }

    private fun disconnect() {
        val mainActivity = mContext as MainActivity
        Logger.i("devlog", "DISCONNECT")
        // The activity's isTransferAllowed is set back to true before the connection is closed.
        mainActivity.isTransferAllowed = true
        // TRANSFER_CLOSE is set before startConnectClient so that onClientConnected takes its
        // close branch and sends the close notice instead of text.
        mainActivity.transferViewModel.transferType = TransferType.TRANSFER_CLOSE
        // A client has to connect first and sends the close notice from onClientConnected. A
        // server sends it at once.
        if (SocketManager.isInitClient()) {
            SocketManager.startConnectClient()
        }
        if (SocketManager.isInitServer()) {
            connectionCloseNotification()
        }
    }

    fun navigateHome() {
        (mContext as MainActivity).transferViewModel.clearTransfers()
        // Transfers are cleared before navigating, so the list starts empty next time.
        navigateIfCurrent(R.id.transferringFragment, R.id.action_transferringFragment_to_homeFragment)
    }

    fun resetConnection() {
        disconnect()
        navigateHome()
        // After leaving the screen, WiFi is turned back on if it is off.
        val wifiManager = (mContext as MainActivity).getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (!wifiManager.isWifiEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Android 9 and below can switch WiFi on directly
                wifiManager.setWifiEnabled(true)
            } else {
                // Android 10 and above: prompt the user to enable WiFi manually
                if (!(mContext as MainActivity).isFinishing) {
                    // On these versions the app cannot switch WiFi itself, so the system WiFi
                    // panel is opened for the user, but only while the activity is not finishing.
                    val panelIntent = Intent(Settings.Panel.ACTION_WIFI)
                    mContext!!.startActivity(panelIntent)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null && !activity.isFinishing && activity is MainActivity) {
            // A new receiver for each resume pairs with the unregister in onPause and uses the
            // filter that initData filled.
            wifiReceiver = ActionPermissionBroadcastReceiver(activity)

            activity.registerReceiver(wifiReceiver, intentFilter) // Đăng ký thì mới nhận được broadcast
        }

    }

    override fun onPause() {
        super.onPause()
        val activity = activity ?: return
        // Unregisters the receiver from the same activity it was registered with in onResume.
        activity.unregisterReceiver(wifiReceiver)
    }

    override fun onServerConnected() {
        Logger.d("devlog", "CHECK connectServerSuccess")
        // Once connected, the server side starts reading incoming data.
        SocketManager.receive()
    }

    override fun onClientConnected() {
        val mainActivity = mContext as MainActivity
        // The branch depends on the transferType that onSendTextClick or disconnect set before
        // startConnectClient. Any other value does nothing.
        when (mainActivity.transferViewModel.transferType) {
            TransferType.TRANSFER_SEND -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Reads the text that onSendTextClick left in the input, then clears it, so it
                    // is sent once and recorded the same way as in the server path.
                    val content = mBinding.messageInput.text.toString()
                    mBinding.messageInput.text.clear()
                    SocketManager.sendText(content = content)
                    val transferModelList = mutableListOf<TransferModel>()

                    transferModelList.add(
                        TransferModel(
                            type = MediaType.CONTENT.toString(),
                            dataContent = content
                        )
                    )
                    mainActivity.transferViewModel.addTransfer(TransferData(transferModelList, TransferType.TRANSFER_SEND))
                }
            }

            TransferType.TRANSFER_RECEIVE -> {
                Logger.d("devlog", "CHECK connectClientSuccess")
                // A client in receive mode starts reading once connected.
                SocketManager.receive()
            }

            TransferType.TRANSFER_CLOSE -> {
                connectionCloseNotification()
            }

            else -> {}
        }

    }

    override fun onSendStarted() {
        // SocketManager's start events set the status animation: upload when sending and download
        // when receiving.
        showSendAnim()
    }

    override fun onReceiveStarted() {
        showReceiveAnim()
    }

    override fun onFileSizeUpdate(size: Long) {
        // The counter update is posted to Dispatchers.Main before the view model is touched; the
        // observer set up in setupObservers then redraws the byte text.
        CoroutineScope(Dispatchers.Main).launch {
            val mainActivity = mContext as MainActivity
            mainActivity.transferViewModel.addTransferredBytes(size)
        }

    }

    override fun onTransferTimeUpdate(total: Long) {
        // The same main-thread hop as onFileSizeUpdate applies here, with the total added through
        // addTransferSeconds.
        CoroutineScope(Dispatchers.Main).launch {
            val mainActivity = mContext as MainActivity
            mainActivity.transferViewModel.addTransferSeconds(total)
        }
    }
}
