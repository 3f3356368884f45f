package app.state

/** Flags of the connection that the Shadowsocks stop step (StopSocksContinuation) keeps. */
object ConnectionState {
    /** A disconnect the user asked for; the stop step clears it. */
    @JvmStatic
    var isUserInitiatedDisconnect: Boolean = false
}
