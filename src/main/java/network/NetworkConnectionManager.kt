package network

/** The premium screens' name for util.NetworkConnectionManager (one type, several packages). */
typealias NetworkConnectionManager = util.NetworkConnectionManager
