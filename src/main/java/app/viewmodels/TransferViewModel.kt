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
    private val bytesReceivedData = MutableLiveData(0L)
    val bytesReceived: LiveData<Long> = bytesReceivedData.asLiveData()

    private val bytesSentData = MutableLiveData(0L)
    val bytesSent: LiveData<Long> = bytesSentData.asLiveData()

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
        // Both byte counters restart from 0.
        bytesReceivedData.value = 0
        bytesSentData.value = 0
    }

    // Cập nhật tổng dung lượng file đã nhận
    fun addBytesReceived(bytes: Long) {
        // Counters only grow between clears; call from the main thread, since setValue is used.
        bytesReceivedData.value = bytesReceivedData.value?.plus(bytes)
    }

    fun addBytesSent(bytes: Long) {
        bytesSentData.value = bytesSentData.value?.plus(bytes)
    }
}
