/*
 * Lets the user pick files of one media type and starts sending them to another device. initData
 * runs its setup once per fragment instance and builds the adapter, layout and VIP dialog; the
 * observers then copy the view model's LiveData into the progress bar, the selection summary and
 * the limit dialog. Tapping send depends on SocketManager's state: an initialized server sends
 * right away through sendFiles, an initialized client starts connecting, and otherwise the user
 * goes to the scan or permission screen. sendFiles queues the selection on MainActivity, opens the
 * transfer screen, and drains the queue on an IO coroutine.
 */
package com.melbeto.file.sharing.ui.fragments

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MediaAdapter
import app.ads.InterstitialAdManager
import app.base.shouldHandleClick
import app.databinding.FragmentSelectFileBinding
import app.dialog.GetVipDialog
import app.navargs.SelectFileFragmentArgs
import app.util.formatFileSize
import app.util.gone
import app.util.setScaledSize
import app.util.visible
import app.viewmodels.SelectFileViewModel
import com.melbeto.file.sharing.base.BaseFragment
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.file.sharing.model.TransferModel
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.file.sharing.ui.activities.MainActivity
import com.melbeto.shareany.sharefile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.logDebug
import app.util.logInfo
import app.ads.interstitial.AdCallback
import network.NetworkStateChecker
import app.billing.PremiumManager

class SelectFileFragment :
    BaseFragment<FragmentSelectFileBinding>() {
    private val navArgs by navArgs<SelectFileFragmentArgs>()
    /**
     * Built in initData from the view model's maxSelectableSize; its action releases ads and
     * navigates to the VIP screen only if this fragment is still the current destination.
     */
    private var dialog: GetVipDialog? = null  // Lưu reference của dialog
    private var adapter: MediaAdapter? = null
    private var mediaType: MediaType = MediaType.IMAGE
    /**
     * Guards initData so the list request, dialog and adapter are created once per fragment
     * instance, even if initData is called again later.
     */
    private var initialized = false
    private val viewModel: SelectFileViewModel by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.fragment_select_file
    }
    override fun setupListeners() {
        binding.button.setOnClickListener {
            onSendClick(it)
        }
        binding.toolbarSelectFile.btnBack.setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onSendClick(view: View) {
        // Returns early when shouldHandleClick reports false, so a tap it rejects does nothing.
        if (!shouldHandleClick()) return
        // A null selection ends the click with no effect; an empty list is not null and still goes
        // through the branches below.
        val files = viewModel.selectedFiles.value
        if (files != null) {
            // The server case is checked first and is the only one that calls sendFiles; the
            // client case only starts a connection, leaving the send for later.
            if (SocketManager.isInitServer()) {
                SocketManager.init(appContext as MainActivity)
                (appContext as MainActivity).transferViewModel.transferType = TransferType.TRANSFER_SEND
                sendFiles()
            } else if (SocketManager.isInitClient()) {
                SocketManager.init(appContext as MainActivity)
                (appContext as MainActivity).transferViewModel.transferType = TransferType.TRANSFER_SEND
                SocketManager.startConnectClient()
            } else {
                // case send
                val activity = appContext as MainActivity
                // Build.VERSION_CODES.O is 26 and Q is 29, so this covers API 27 and 28 only. On
                // API 28, scanning needs fine location permission, location on and Wi-Fi on. On
                // API 26 or 29 and above, Wi-Fi alone decides between scan and permission.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        && NetworkStateChecker.getInstance(activity).isLocationEnabled && NetworkStateChecker.getInstance(activity).isWifiEnabled
                    ) {
                        navigateToScan(files)
                    } else {
                        navigateToPermission(files)
                    }
                } else {
                    if (NetworkStateChecker.getInstance(activity).isWifiEnabled) {
                        navigateToScan(files)
                    } else {
                        navigateToPermission(files)
                    }
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        // Back does not navigate here; backToPreviousFragment runs from the ad callback once the
        // interstitial flow closes.
        showInterstitialAd()
    }

    /**
     * Both navigation helpers release ads first and pass the selection as an array argument.
     */
    private fun navigateToPermission(files: MutableList<MediaModel>) {
        releaseAds()
        navigateWithDirections(
            R.id.selectFileFragment, SelectFileFragmentDirections.actionToPermissionFragment(
                files.toTypedArray()
            )
        )
    }

    private fun navigateToScan(files: MutableList<MediaModel>) {
        releaseAds()
        navigateWithDirections(
            R.id.selectFileFragment, SelectFileFragmentDirections.actionToScanFragment(
                files.toTypedArray()
            )
        )
    }

    override fun onSetupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The two ad unit ids are passed to initAds only when shouldShowAd returns true.
        if (shouldShowAd())
            initAds(
                arrayOf(
                    "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY",
                    "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ",
                )
            )
    }

    override fun initData() {
        if (!initialized) {
            // The media type comes from the navigation arguments and is read only on the first
            // initData call.
            mediaType = navArgs.mediaType
            viewModel.getList(mediaType)
            // The dialog below reads maxSelectableSize after updateSizeLimit has run for this
            // media type and pro state.
            viewModel.updateSizeLimit(mediaType, isProUser())
            dialog = activity?.let {
                GetVipDialog(
                    it,
                    viewModel.maxSelectableSize
                ) {
                    releaseAds()
                    navigateIfCurrent(
                        R.id.selectFileFragment, R.id.vipFragment
                    )
                }
            }
            // Any media type not listed falls through to the zip list title.
            binding.toolbarSelectFile.tvTitle.text = when (mediaType) {
                MediaType.VIDEO -> getString(R.string.txt_video)
                MediaType.IMAGE -> getString(R.string.txt_image)
                MediaType.AUDIO -> getString(R.string.txt_music)
                MediaType.APK -> getString(R.string.txt_apk)
                MediaType.TXT -> getString(R.string.txt_text_list)
                MediaType.PDF -> getString(R.string.txt_pdf_list)
                MediaType.PPT -> getString(R.string.txt_pptx_list)
                MediaType.EXCEL -> getString(R.string.txt_xlsx_list)
                MediaType.WORD -> getString(R.string.txt_docx_list)
                else -> getString(R.string.txt_zip_list)
            }
            // A tap toggles both the item's state and its place in the selection, each by adapter
            // position.
            adapter = MediaAdapter(mediaType) { position ->
                viewModel.toggleMediaItem(position)
                viewModel.toggleSelectedFile(position)
            }

            // Configure RecyclerView
            val layoutManager = if (mediaType == MediaType.IMAGE) {
                GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            } else {
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            }
            binding.recyclerChat.apply {
                this.layoutManager = layoutManager
                adapter = this@SelectFileFragment.adapter
            }
            showBannerAd(binding.linearAdSelectFile)
            // Set last, so the whole block runs once.
            initialized = true
        }
    }

    override fun setupViews() {
        binding.toolbarSelectFile.imgBack.setScaledSize(64)
    }

    override fun setupObservers() {
        // Shows the progress bar while loadingState is true and hides it otherwise.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            if (it) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        })

        // Each item is passed as a copy, so the adapter holds objects separate from the view
        // model's list.
        viewModel.mediaList.observe(viewLifecycleOwner) { mediaList ->
            adapter?.updateItems(mediaList.map { it.copy() })
        }

        viewModel.selectedFiles.observe(viewLifecycleOwner) { files ->
            // Kiểm tra nếu số lượng file > 0
            if (files.isNotEmpty()) {
                binding.layoutListFileSelected.visible()
                // One file uses the singular string; three files format txt_files_selected with
                // "3".
                if (files.size == 1) {
                    binding.textTitle.text = getString(R.string.txt_file_selected)
                } else {
                    binding.textTitle.text = getString(
                        R.string.txt_files_selected, files.size.toString()
                    )
                }
            } else {
                binding.layoutListFileSelected.gone()
            }
        }

        viewModel.selectedSize.observe(viewLifecycleOwner) { totalSize ->
            binding.textContent.text = totalSize.formatFileSize()
        }

        viewModel.limitReached.observe(viewLifecycleOwner) { reached ->
            if (reached && !PremiumManager.hasNoLimit()) {
                dialog?.apply {
                    if (!isShowing) {
                        show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Ads are destroyed when the fragment detaches, not when its view is destroyed.
        destroyAds()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // On every resume, for example after returning from the VIP screen, an open VIP dialog is
        // dismissed unless the activity is finishing.
        if (!activity?.isFinishing!!) {
            dialog?.dismiss()
        }
    }

    fun showInterstitialAd() {
        InterstitialAdManager.getInstance()
            .showAdWithCallback(appContext as Activity, "inter_select_file", object : AdCallback {
            // The ad timer is released only if an ad was actually shown. In both cases, going back
            // is posted to the main looper 100 ms later.
            override fun onAdClosed(isAdShowed: Boolean) {
                if (isAdShowed) {
                    InterstitialAdManager.getInstance().releaseAdTimer()
                }
                Handler(Looper.getMainLooper()).postDelayed({
                    backToPreviousFragment()
                }, 100)
            }
        })
    }

    fun sendFiles() {
        // With a null selection nothing is queued and no navigation happens.
        viewModel.selectedFiles.value?.let { list ->
            val transferModelsData = arrayListOf<TransferModel>()
            (appContext as MainActivity).mediaSelections.add(list)
            for (i in list.indices) {
                transferModelsData.add(
                    TransferModel(
                        path = list[i].path,
                        name = list[i].name,
                        size = list[i].size,
                        dataContent = "",
                        type = list[i].type.toString()
                    )
                )
            }
            // Navigation runs on the main dispatcher, separate from the IO coroutine that does the
            // socket sends.
            CoroutineScope(Dispatchers.Main).launch {
                releaseAds()
                navigateWithDirections(
                    R.id.selectFileFragment, SelectFileFragmentDirections.actionToTransferringFragment(
                        TransferData(
                            listMedia = transferModelsData,
                            transferType = TransferType.TRANSFER_SEND
                        )
                    )
                )
            }
            val activity = appContext as MainActivity
            logDebug(
                "devlog1",
                "LIST FILE 000 : " + activity.mediaSelections.size + " ~~ " + activity.isTransferAllowed
            )
            // Send queued selections one batch at a time, each once the previous one allows it
            CoroutineScope(Dispatchers.IO).launch {
            // The loop ends only when the queue is empty. While isTransferAllowed stays false it
            // checks again every second.
            while (activity.mediaSelections.size > 0) {
                if (activity.isTransferAllowed) {
                    // The flag is cleared before the send, so no other batch starts until
                    // something sets it true again.
                    activity.isTransferAllowed = false
                    logInfo("devlog", "START SEND FILE")
                    // The batch is taken from the queue only after a 3 s pause, so a send starts
                    // at least 3 s after the flag is claimed.
                    Thread.sleep(3000)
                    activity.mediaSelections.pollFirst()?.let {

                        for (i in it.indices) {
                            logInfo(
                                "devlog1", "NAME FILE : " + it[i].name + " ~~ " + it[i].size
                            )
                        }
                        // SocketManager.sendFile receives the batch taken from the queue.
                        SocketManager.sendFile(it)
                    }
                    logDebug("devlog1", "LIST FILE 222 : " + activity.mediaSelections.size)
                }
                Thread.sleep(1000)
            }
            }
        }
    }
}
