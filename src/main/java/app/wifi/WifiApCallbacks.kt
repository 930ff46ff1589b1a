package app.wifi

/**
 * Socket and transfer events. SocketManager reports to its listener, FileTransferHandler to
 * MainActivity; each implementer overrides only the events it handles.
 */
interface WifiApCallbacks {
    /** The client socket connected to the receiver. */
    fun onClientConnected() {}

    /** The server socket accepted a client. */
    fun onServerConnected() {}

    /** Sending started. */
    fun onSendStarted() {}

    /** Receiving started. */
    fun onReceiveStarted() {}

    /** A file or text finished sending or receiving. */
    fun onTransferSuccess() {}

    fun onFileSizeUpdate(size: Long) {}

    /** Seconds since the transfer started. */
    fun onTransferTimeUpdate(time: Long) {}
}
