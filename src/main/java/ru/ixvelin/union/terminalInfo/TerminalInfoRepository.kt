/*
 * Contract for looking up a terminal's prefix by terminal id, with a nullable result.
 */
package ru.ixvelin.union.terminalInfo

interface TerminalInfoRepository {

    suspend fun getTerminalPrefix(terminalId: String): String?
}
