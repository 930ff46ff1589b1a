package app.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.CoroutineViewModel
import app.base.asLiveData
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.file.sharing.model.TransferModel
import com.melbeto.file.sharing.model.TransferType

class TransferViewModel(application: Application) : CoroutineViewModel(application) {

    // LiveData cho danh sách file
    private val transferListData = MutableLiveData<MutableList<TransferData>>(mutableListOf())
    val transferList: LiveData<MutableList<TransferData>> = transferListData.asLiveData()

    private val transferModels = mutableListOf<TransferModel>()

    var transferType: TransferType = TransferType.TRANSFER_RECEIVE

    // LiveData cho tổng dung lượng file
    private val transferredBytesData = MutableLiveData(0L)
    val transferredBytes: LiveData<Long> = transferredBytesData.asLiveData()

    private val transferSecondsData = MutableLiveData(0L)
    val transferSeconds: LiveData<Long> = transferSecondsData.asLiveData()

    // Thêm một FileTransfer vào danh sách
    fun addTransfer(transferData: TransferData) {
        transferListData.value?.add(transferData)
        // Reassigns the mutated list so observers are notified; must run on the main thread.
        transferListData.value = transferListData.value
    }

    /**
     * Keeps the caller's list, so later addTransfer and clearTransfers mutate it in place.
     */
    fun setTransferList(listFileTransfer: MutableList<TransferData>) {
        transferListData.value = listFileTransfer
    }

    // Xóa tất cả các file đã chọn
    fun clearTransfers() {
        transferListData.value?.clear()
        // Reassigns the emptied list so observers are notified, as addTransfer does.
        transferListData.value = transferListData.value
        // Both counters restart from 0.
        transferredBytesData.value = 0
        transferSecondsData.value = 0
    }

    // Cập nhật tổng dung lượng file đã nhận
    fun addTransferredBytes(bytes: Long) {
        // Counters only grow between clears; call from the main thread, since setValue is used.
        transferredBytesData.value = transferredBytesData.value?.plus(bytes)
    }

    fun addTransferSeconds(seconds: Long) {
        transferSecondsData.value = transferSecondsData.value?.plus(seconds)
    }
}
