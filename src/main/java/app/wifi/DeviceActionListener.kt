package app.wifi

/** Outcomes of joining the sender to the receiver's hotspot (WifiConnector). */
interface DeviceActionListener {
    /** Joined: connect the client socket. */
    fun onNetworkJoined() {}

    /** Joined another network, or not connected: the attempt is dropped. */
    fun onJoinDropped() {}

    /** The hotspot's network could not be joined. */
    fun onNetworkUnavailable() {}

    /** The network went away after joining. */
    fun disconnect() {}
}
