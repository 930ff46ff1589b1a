/*
 * Keeps one TCP link on port 8080 between two devices for sending files and text: this side either
 * connects as a client to hotAddress or listens as a server and accepts peers. init must run
 * before any other call, because activity and transferActionListener are lateinit and are used by
 * every connect, send and close path. The client path reads type-tagged messages in a loop and
 * passes each one to FileTransferHandler, while the server path keeps the latest accepted socket
 * in socket. The send methods write to whichever side is open, and closeSocket tears down both
 * sides. The close flags and isTransferring are shared across these coroutines and are not
 * synchronized.
 */
package com.melbeto.file.sharing.model

import com.melbeto.file.sharing.ui.activities.MainActivity
import app.dialog.DisconnectedDialog
import hotspot.WifiApManager
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wifi.WifiApCallbacks
import app.util.Logger
import app.wifi.FileTransferHandler

object SocketManager {
    // The server start is retried only once after a failure
    private var retryServerStart = true
    lateinit var serverSocket: ServerSocket

    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var transferActionListener: WifiApCallbacks
    lateinit var activity: MainActivity

    /**
     * When a close flag is set, isInitServer or isInitClient returns false even though the socket
     * object still exists. Each start method resets its flag to false.
     */
    var isServerClose = false
    var isClientClose = false

    /**
     * Host that startConnectClient dials. It stays empty until init is given a non-null address.
     */
    var hotAddress: String = ""

    /**
     * 1024 * 1024 bytes, applied as the listening socket's receive buffer size before bind.
     */
    val BUFFER_SIZE = 1048576 // 1 MB


    /**
     * Set true on each connect and false in closeSocket; nothing in this object reads it.
     */
    var isTransferring = false

    /**
     * A null listener falls back to the activity itself. A null hotAddress keeps the previously
     * stored address.
     */
    fun init(activity: MainActivity, transferActionListener: WifiApCallbacks? = null, hotAddress: String? = null) {
        SocketManager.activity = activity
        this.transferActionListener = transferActionListener ?: activity
        hotAddress?.let { SocketManager.hotAddress = it }
    }

    /**
     * Closes only the listening socket, which makes a pending accept throw; the accepted socket
     * stays open.
     */
    fun closeServerSocket() {
        if (::serverSocket.isInitialized) {
            serverSocket.close()
            Logger.d("socketdbg", "closeSocket server 2222")
        }
    }

    /**
     * The client side closes synchronously on the calling thread, and the server side closes on an
     * IO coroutine. Each close flag is set first, so later sends skip that side.
     */
    fun closeSocket() {
        if (isInitClient()) {
            isClientClose = true
            isTransferring = false
            if (!clientSocket.isClosed) {
                clientSocket.inputStream.close()
                clientSocket.close()
                Logger.d("socketdbg", "closeSocket client")
            }

        }
        if (isInitServer()) {
            CoroutineScope(Dispatchers.IO).launch {
                isServerClose = true
                isTransferring = false
                if (!socket.isClosed) {
                    socket.outputStream.close()
                    socket.close()
                }
                // Closes connections that were replaced by later accepts, then empties the list so
                // a new session starts with none.
                earlierSockets.forEach { it.close() }
                earlierSockets.clear()
                serverSocket.close()
                Logger.d("socketdbg", "closeSocket server")

                // The hotspot is turned off 2000 ms after the sockets close, and only while the
                // activity is not finishing.
                delay(2000)
                if (!activity.isFinishing) {
                    val apManager: WifiApManager = WifiApManager.getApManager(activity)
                    apManager.disableHotspot()
                }
            }
        }
    }

    fun isInitClient(): Boolean {
        return ::clientSocket.isInitialized && !isClientClose
    }

    /**
     * Unlike isInitClient, this ignores isClientClose, so it stays true after a close.
     */
    fun isInitClientSocket(): Boolean {
        return ::clientSocket.isInitialized
    }

    fun isInitServer(): Boolean {
        return ::socket.isInitialized && !isServerClose
    }

    /**
     * Runs on the caller's thread and does nothing unless a server connection is open and not
     * closed.
     */
    fun receive() {
        if (isInitServer()) {
            FileTransferHandler(socket, activity).receive()
        }
    }

    /**
     * If both the client and the server side are open, the same files go out twice, once on each
     * socket.
     */
    fun sendFile(listFileSelected: List<MediaModel>) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                if (isInitClient()) {
                    FileTransferHandler(clientSocket, activity).sendFiles(listFileSelected)
                }
                if (isInitServer()) {
                    FileTransferHandler(socket, activity).sendFiles(listFileSelected)
                }
            }
        }
    }

    /**
     * The default tag equals the CONTENT string that the receive loop in startConnectClient treats
     * as text.
     */
    fun sendText(typeContent: String = MediaType.CONTENT.toString(), content: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                if (isInitClient()) {
                    Logger.d("socketdbg", "sendText: client ~~~ $typeContent")
                    FileTransferHandler(clientSocket, activity).sendText(typeContent, content)
                }
                if (isInitServer()) {
                    Logger.d("socketdbg", "sendText: server ~~~ $typeContent")
                    FileTransferHandler(socket, activity).sendText(typeContent, content)
                }
            }
        }
    }

    fun startConnectClient() {
        Logger.d("socketdbg", "startConnectClient")
        CoroutineScope(Dispatchers.IO).launch {
            Logger.d("socketdbg", "00000")
            try {
                Logger.d("socketdbg", "11111")
                isClientClose = false
                // The Socket constructor blocks until it connects or throws, and a throw sends
                // control to the catch that shows the disconnect dialog.
                clientSocket = Socket(hotAddress, 8080)
                isTransferring = true
                // The client-connected callback fires only when the transfer type is TRANSFER_SEND
                // or TRANSFER_CLOSE.
                if (activity.transferViewModel.transferType == TransferType.TRANSFER_SEND || activity.transferViewModel
                        .transferType == TransferType.TRANSFER_CLOSE
                ) {
                    Logger.d("socketdbg", "TYPE: TRANSFER_SEND")
                    Logger.d("socketdbg", "22222")
                    transferActionListener.onClientConnected()
                }
            } catch (e: Exception) {
                Logger.d("socketdbg", "CLIENT ERROR + $e")
                activity.showDialogDisconnect()
                closeSocket()
                return@launch
            }
            try {
                // Each message starts with a UTF type string. CONTENT means text, CONTENT_CLOSE
                // means the peer ended the session, and anything else is read as a file. The loop
                // only ends through an exception, such as reading from a closed socket. One buffered
                // stream serves every message, so bytes it has read ahead are not lost.
                val inputStream = BufferedInputStream(clientSocket.getInputStream())
                val dataIn = DataInputStream(inputStream)
                while (true) {
                    Logger.d("socketdbg", "33333")
                    Logger.d("socketdbg", "44444")
                    val typeTransmission = dataIn.readUTF()

                    if (typeTransmission == MediaType.CONTENT.toString()) {
                        Logger.d("socketdbg", "NHẬN CONTENT")
                        FileTransferHandler(clientSocket, activity).receiveText(dataIn)
                    } else if (typeTransmission == MediaType.CONTENT_CLOSE.toString()) {
                        Logger.d("socketdbg", "CLOSE SOCKET RỒI 22")

                        // The dialog is shown on the main thread. closeSocket then closes
                        // clientSocket, so the next readUTF throws and the loop ends.
                        withContext(Dispatchers.Main) {
                            DisconnectedDialog(activity, onExit = { activity.refreshTransferringFragment() }).show()
                        }
                        closeSocket()
                    } else {
                        Logger.d("socketdbg", "NHẬN FILE")
                        FileTransferHandler(clientSocket, activity).receiveFile(dataIn, inputStream)
                    }
                }
            } catch (e: Exception) {
                Logger.d("socketdbg", "Error while communicating with client: ${e.message}")
            }
        }
    }

    /**
     * Assigned on each startConnectClient; an earlier client socket is simply overwritten.
     */
    lateinit var clientSocket: Socket

    /**
     * Server
     */
    lateinit var socket: Socket
    /**
     * Written by the accept loop on an IO thread and iterated by closeSocket's coroutine, so it
     * uses a copy-on-write list.
     */
    private val earlierSockets = CopyOnWriteArrayList<Socket>()

    fun startConnectServer() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                try {
                    Logger.d("socketdbg", "11111")
                    isServerClose = false
                    // Each start makes a new listening socket. reuseAddress is set before bind so
                    // that port 8080 can be bound again soon after a previous session closed it.
                    serverSocket = ServerSocket()
                    serverSocket.apply {
                        receiveBufferSize = BUFFER_SIZE
                        reuseAddress = true
                        bind(InetSocketAddress(8080))

                    }

                    try {
                        // Each accepted connection replaces `socket`; the one it replaces may
                        // still carry a transfer, so it closes with the session. The loop ends
                        // when closeServerSocket or closeSocket makes accept throw.
                        while (true) {
                            Logger.d("socketdbg", "22222")
                            if (::socket.isInitialized) earlierSockets.add(socket)
                            socket = serverSocket.accept()
                            Logger.d("socketdbg", "33333")
                            isTransferring = true
                            transferActionListener.onServerConnected()
                        }
                    } catch (e: Exception) {
                        Logger.d("socketdbg", "Error while communicating with server: ${e.message}")
                    }

                } catch (e: Exception) {
                    // retryServerStart is never set back to true, so only the first setup failure
                    // triggers a retry.
                    if (retryServerStart) {
                        // startConnectServer only launches a coroutine and returns at once, so the
                        // flag is cleared before the retry runs; a failed retry therefore does not
                        // start another one.
                        startConnectServer()
                        retryServerStart = false
                    }
                    Logger.d("socketdbg", "SEVER ERROR : $e")
                }
            }
        }
    }
}
