package ru.ixvelin.union.moduleSettings.domain.entity

/**
 * The connection settings, kept as JSON in the DataStore: the server's address and port, whether
 * the app works online, and whether the QR login is offered (after a server has been set).
 */
data class AppSettings(
    val serverAddress: String = "",
    val port: String = "",
    val isOnlineMode: Boolean = false,
    val canShowQrAuth: Boolean = false
)
