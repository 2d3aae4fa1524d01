/*
 * Wraps a single name that defaults to empty when omitted.
 */
package ru.ixvelin.union.serverConnect.domain.entity

data class ServerConnectDomain(
    val name: String = "",
)
