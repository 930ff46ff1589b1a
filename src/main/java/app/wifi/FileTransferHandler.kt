/*
 * Carries a simple framed protocol over one socket's streams: every message starts with a UTF type
 * tag, text messages add one UTF string, and file batches add an int count and then, per file, a
 * name, a type tag, a long length and exactly that many raw bytes. The send methods write these
 * frames on the calling thread. receive handles one incoming message on an IO coroutine and
 * dispatches it to receiveText, receiveFile or the close path. Received files are saved under a
 * category directory and merged into the activity's transfer view model on the main thread, while
 * progress and completion go through activity callbacks.
 */
package app.wifi

import android.media.MediaScannerConnection
import app.dialog.DisconnectedDialog
import app.util.Logger
import com.melbeto.file.sharing.model.MediaModel
import com.melbeto.file.sharing.model.MediaType
import com.melbeto.file.sharing.model.SaveFile
import com.melbeto.file.sharing.model.SocketManager
import com.melbeto.file.sharing.model.TransferData
import com.melbeto.file.sharing.model.TransferModel
import com.melbeto.file.sharing.model.TransferType
import com.melbeto.file.sharing.ui.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.util.LinkedList

private const val TAG = "sharetag"

class FileTransferHandler(
    socket: Socket,
    val activity: MainActivity
) {
    val inputStream: InputStream = socket.getInputStream()
    private val outputStream: OutputStream = socket.getOutputStream()
    /**
     * Only the last path segment of the peer-supplied name is kept, so the file always lands
     * directly in the category directory; for example "a/b" with ".jpg" becomes "b.jpg".
     */
    private fun resolveFile(
        category: SaveFile.MediaCategory,
        extension: String,
        fileName: String
    ): File {
        return File(
            SaveFile.getMediaCategoryBaseDirectory(category),
            File(fileName + extension).name
        )
    }

    /**
     * Matches the type tag against MediaType string forms; ZIP and any unrecognised tag both
     * resolve to the files directory with a ".zip" extension. For example, name "clip" with the
     * VIDEO tag gives "clip.mp4" in the videos directory.
     */
    private fun resolveFileByType(
        fileType: String,
        fileName: String
    ): File {
        return when (fileType) {
            MediaType.IMAGE.toString() -> resolveFile(
                SaveFile.MediaCategory.IMAGES_BASE_DIRECTORY,
                ".jpg",
                fileName
            )

            MediaType.VIDEO.toString() -> resolveFile(
                SaveFile.MediaCategory.VIDEOS_BASE_DIRECTORY,
                ".mp4",
                fileName
            )

            MediaType.AUDIO.toString() -> resolveFile(
                SaveFile.MediaCategory.AUDIOS_BASE_DIRECTORY,
                ".mp3",
                fileName
            )

            MediaType.WORD.toString() -> resolveFile(
                SaveFile.MediaCategory.DOCUMENTS_BASE_DIRECTORY,
                ".docx",
                fileName
            )

            MediaType.EXCEL.toString() -> resolveFile(
                SaveFile.MediaCategory.DOCUMENTS_BASE_DIRECTORY,
                ".xlsx",
                fileName
            )

            MediaType.PPT.toString() -> resolveFile(
                SaveFile.MediaCategory.DOCUMENTS_BASE_DIRECTORY,
                ".pptx",
                fileName
            )

            MediaType.PDF.toString() -> resolveFile(
                SaveFile.MediaCategory.DOCUMENTS_BASE_DIRECTORY,
                ".pdf",
                fileName
            )

            MediaType.TXT.toString() -> resolveFile(
                SaveFile.MediaCategory.DOCUMENTS_BASE_DIRECTORY,
                ".txt",
                fileName
            )

            MediaType.APK.toString() -> resolveFile(
                SaveFile.MediaCategory.APKS_BASE_DIRECTORY,
                ".apk",
                fileName
            )

            MediaType.ZIP.toString() -> resolveFile(
                SaveFile.MediaCategory.FILES_BASE_DIRECTORY,
                ".zip",
                fileName
            )

            else -> resolveFile(
                SaveFile.MediaCategory.FILES_BASE_DIRECTORY,
                ".zip",
                fileName
            )
        }
    }

    /**
     * Returns at once and reads a single message per call, so the next incoming message needs
     * another call.
     */
    fun receive(){


        CoroutineScope(Dispatchers.IO).launch {

            try {
                Logger.debug(TAG, "RECEIVE HERE 1111")
                val bufferedInputStream = BufferedInputStream(inputStream)
                val dataInputStream = DataInputStream(bufferedInputStream)
                Logger.debug(TAG, "RECEIVE HERE 2222")

                // Reads a two-byte length followed by modified UTF-8; if the stream ends first,
                // the EOFException is caught below and only logged.
                val messageType = dataInputStream.readUTF()

                Logger.debug(TAG, "receive dataInputStream new: $dataInputStream ~~~$messageType")

                when (messageType) {
                    MediaType.CONTENT.toString() -> {

                        receiveText(dataInputStream)
                    }
                    MediaType.CONTENT_CLOSE.toString() ->{
                        Logger.debug(TAG, "CLOSE SOCKET RỒI 11")
                        // The dialog is built and shown on the main thread, and the socket is
                        // closed only after that switch returns.
                        withContext(Dispatchers.Main){
                            DisconnectedDialog(
                                activity
                            ) {
                                activity.refreshTransferringFragment()

                            }.show()
                        }
                        SocketManager.closeSocket()
                    }
                    else -> {
                        // Both wrappers are passed on because headers are read through the data
                        // stream and file bodies through the buffered stream. DataInputStream adds
                        // no buffer of its own, so both read from the same position.
                        receiveFile(dataInputStream,bufferedInputStream)
                    }
                }
            }catch (e : EOFException){
                Logger.debug(TAG, "ERORR RECEIVE: $e")

            }catch (ex : Exception){
                Logger.debug(TAG, "ERORR RECEIVE EXE: $ex")
            }
        }
    }

    suspend fun receiveFile(dataInputStream: DataInputStream, bufferedInputStream: BufferedInputStream){
        try {
            activity.onReceiveStarted()
            Logger.info(TAG, "RECEIVE FILE")
            // A count of zero or less skips the loop entirely, so no success callback fires for
            // that batch.
            val fileCount = dataInputStream.readInt()
            Logger.debug(TAG, "FILE SIZE: $fileCount")
            val list = mutableListOf<TransferModel>()
            // The first file creates a new TransferData, and each later file replaces listMedia on
            // an existing entry instead. The queue receives the last index of transferList on
            // every later file, but peekFirst keeps returning the index recorded for the second
            // file, so all later updates go to that entry.
            var isItemFirst = true
            val queue = LinkedList<Int>()
            for (i: Int in 0 until fileCount) {
                try {
                    val startTime = System.currentTimeMillis()
                    val fileName = dataInputStream.readUTF()
                    val fileType = dataInputStream.readUTF()

                    // A length of -1 ends the batch early, and any remaining count is ignored.
                    val length = dataInputStream.readLong()

                    // Lengths stay Long, so files over 2 GiB are read whole
                    if (length == -1L) {
                        Logger.debug(TAG, "receive: Kết thúc nhận file")
                        break // Thoát khỏi vòng lặp khi nhận được tín hiệu kết thúc
                    }


                    val selectedFile = resolveFileByType(fileType, fileName)

                    val parentDir = File(selectedFile.parent)
                    if (!parentDir.exists()) {
                        parentDir.mkdirs()
                    }

                    // Create file if not exist
                    selectedFile.createNewFile()
                    // Opening the stream truncates a file of the same name, so an earlier file
                    // with that name is overwritten.
                    val fileOutputStream = FileOutputStream(selectedFile)
                    val bufferedOutputStream = BufferedOutputStream(fileOutputStream)

                    // Read and write bytes from input stream to output stream
                    val buffer = ByteArray(SocketManager.BUFFER_SIZE)
                    var bytesRead = 0L

                    try {
                        while (bytesRead < length) {

                            val remainingBytes = length - bytesRead
                            // Each read is capped at the bytes still owed, so it never consumes
                            // the next file's header. For example, with a buffer of 8192 and 10000
                            // bytes left, the reads take 8192 and then 1808.
                            val bytesToRead = minOf(SocketManager.BUFFER_SIZE.toLong(), remainingBytes).toInt()
                            val read = bufferedInputStream.read(buffer, 0, bytesToRead)

                            // A -1 before length bytes arrive means the peer closed mid-file.
                            if (read == -1) {
                                Logger.debug(TAG, "receive: Không có dữ liệu đọc được, thoát khỏi vòng lặp")
                                throw EOFException("connection closed mid-file") // Không có dữ liệu nữa
                            }
                            bufferedOutputStream.write(buffer, 0, read)
                            bytesRead += read

                        }
                    } catch (e: IOException) {
                        // A file cut short is closed and not kept
                        bufferedOutputStream.close()
                        // The partial file is removed before the error propagates.
                        selectedFile.delete()
                        throw e
                    }
                    bufferedOutputStream.close()
                    fileOutputStream.close()

                    // Asks the media scanner to index the new file so it shows up in other apps;
                    // no completion callback is used.
                    MediaScannerConnection.scanFile(activity, arrayOf(selectedFile.absolutePath), null, null)

                    // The same mutable list object backs the TransferData created for the first
                    // file, so appending here also updates what that entry holds.
                    withContext(Dispatchers.Main){
                        // Tạo item TransferModel mới
                        list.add(TransferModel(selectedFile.path, fileName, length, "", fileType))
                        val viewModel = activity.transferViewModel

                        if (isItemFirst) {
                            viewModel.addTransfer(TransferData(list, TransferType.TRANSFER_RECEIVE))
                            isItemFirst = false
                            Logger.debug(TAG, "ADD FILE")
                        } else {
                            // If the view model has no list yet, the update for this file is
                            // skipped.
                            val listTransferData: MutableList<TransferData>? = viewModel.transferList.value

                            if (listTransferData != null) {
                                val position = listTransferData.size - 1
                                queue.add(position)

                                val peekPos = queue.peekFirst()
                                peekPos?.let {
                                    Logger.debug(TAG, "POSITION: $peekPos")
                                    listTransferData[peekPos].listMedia = list
                                    viewModel.setTransferList(listTransferData)
                                }
                                Logger.debug(TAG, "UPDATE FILE")
                            }
                        }

                    }


                    // Success is reported only after the last counted file; an early break or an
                    // exception means it is never called.
                    if(i==fileCount-1){
                        activity.onTransferSuccess()
                        queue.pollFirst()
                        Logger.debug(TAG, "ADD FILE SUCCESS")
                    }
                    activity.onFileSizeUpdate(length)
                    // Integer division gives whole seconds, so 1999 ms reports as 1.
                    activity.onTransferTimeUpdate((System.currentTimeMillis() - startTime) / 1000)
                }catch (e : EOFException){
                    Logger.debug(TAG, "receive: ERORR ~~ $e")
                    // The connection ended, so the rest of the batch cannot arrive
                    throw e
                }
            }
        }catch (ex : Exception){
            // EOFException is an IOException, so a peer that closes mid-file also triggers the
            // disconnect dialog, while other failures are only logged.
            Logger.debug(TAG, "RECEIVE ERROR: $ex")
            // A connection that drops mid-receive is reported to the user
            if (ex is IOException) activity.showDialogDisconnect()
        }

    }

    /**
     * Text entries carry an empty path and name with length 0, and the content goes in the text
     * field. A failure here is only logged, and no success callback follows.
     */
    suspend fun receiveText(dataInputStream: DataInputStream){
        try {
            activity.onReceiveStarted()
            val content = dataInputStream.readUTF()
            val list: MutableList<TransferModel> = mutableListOf()

            withContext(Dispatchers.Main){
                list.add(TransferModel("", "", 0, content, MediaType.CONTENT.toString()))

                // Viết text lên UI
                val viewModel = activity.transferViewModel
                viewModel.addTransfer(TransferData(list, TransferType.TRANSFER_RECEIVE))
            }
            activity.onTransferSuccess()
        }catch (ex : Exception){
            Logger.debug(TAG, "RECEIVE TEXT ERROR")
        }


    }

    /**
     * Socket writes block on the calling thread, so this must run off the main thread. Any
     * exception stops the remaining files and is only logged.
     */
    fun sendFiles(listFileSelected: List<MediaModel>) {
        try {
            Logger.info(TAG, "STEP 1")
            activity.onSendStarted()


            val bufferedOutputStream = BufferedOutputStream(outputStream)
            val dataOutputStream = DataOutputStream(bufferedOutputStream)

            Logger.info(TAG, "STEP 2")
            // Xác định parent folder là "file"
            dataOutputStream.writeUTF(MediaType.FILE.toString())

            Logger.info(TAG, "STEP 3")
            // Gửi số lượng file
            dataOutputStream.writeInt(listFileSelected.size)

            Logger.info(TAG, "STEP 4")
            // Lặp qua từng file và gửi
            listFileSelected.forEachIndexed { index, currentMedia ->
                val startTime = System.currentTimeMillis()
                val mediaFile = File(currentMedia.getPathMedia(activity))
                val pathMedia = currentMedia.path
                val nameMedia = currentMedia.name
                val typeMedia = currentMedia.type
                val sizeMedia = currentMedia.size
                val sizeCheck = mediaFile.length()
                Logger.debug(TAG, "path send: $pathMedia ~ $nameMedia ~$typeMedia ~~~ size: $sizeMedia  ~~~ $sizeCheck")

                // Gửi thông tin của mỗi file: tên và loại
                dataOutputStream.writeUTF(currentMedia.nameMedia)
                // The header order of name, type and length must match the receiver's readUTF,
                // readUTF and readLong.
                dataOutputStream.writeUTF(currentMedia.type.toString())


                // The length is taken from the file on disk, and the receiver reads exactly this
                // many bytes as the body.
                val fileLength = mediaFile.length()
                dataOutputStream.writeLong(fileLength)
                // Gửi nội dung file theo từng phần (buffer)
                val fileInputStream = FileInputStream(mediaFile)
                val bufferedInputStream = BufferedInputStream(fileInputStream)
                val buffer = ByteArray(SocketManager.BUFFER_SIZE)
                var bytesRead: Int

                // Gửi bytes file một cách tuần tự và đảm bảo gửi đi toàn bộ buffer
                try {
                    while (bufferedInputStream.read(buffer).also { bytesRead = it } != -1) {
                        dataOutputStream.write(buffer, 0, bytesRead)
                    }

                    // Flushing per file pushes the buffered bytes onto the socket before the next
                    // file's header is written.
                    dataOutputStream.flush()
                } finally {
                    // The file streams are closed even when a socket write throws, and the
                    // exception then reaches the outer catch.
                    bufferedInputStream.close()
                    fileInputStream.close()
                }

                if(index==listFileSelected.size-1){
                    Logger.debug(TAG, "INDEX: $index")
                    activity.onTransferSuccess()
                }

                // The reported size is the model's size value, not the byte count actually
                // written.
                activity.onFileSizeUpdate(currentMedia.size)
                activity.onTransferTimeUpdate((System.currentTimeMillis() - startTime) / 1000)

            }

        }catch (ex : Exception){
            Logger.debug(TAG, "SEND ERROR: $ex")
        }
    }


    /**
     * The tag is always written, and the content only when it is non-null. A close message needs
     * no content, since the receiver reads only its tag.
     */
    fun sendText(typeContent: String,content: String?){
        try {
            activity.onSendStarted()

            val outputStream = BufferedOutputStream(outputStream)
            val dataOutputStream = DataOutputStream(outputStream)

            // writeUTF throws if the encoded string exceeds 65535 bytes, and that exception is
            // caught below and only logged.
            dataOutputStream.writeUTF(typeContent)
            content?.let { dataOutputStream.writeUTF(it) }
            dataOutputStream.flush()
            // The socket is closed only after the flush, so the close tag is sent first; no
            // success callback follows a close.
            if(MediaType.CONTENT_CLOSE.toString() == typeContent){

                SocketManager.closeSocket()
            }else{
                activity.onTransferSuccess()

            }
        }
        catch (ex : EOFException){
            Logger.debug(TAG, "SEND TEXT ERROR EOFE: $ex")
        }
        catch (ex : Exception){
            Logger.debug(TAG, "SEND TEXT ERROR: $ex")

        }
    }
}
