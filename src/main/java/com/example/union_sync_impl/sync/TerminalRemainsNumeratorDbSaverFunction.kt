/*
 * Wraps the repository's terminal-remains-numerator saver as a suspend lambda; each call hands it
 * the received list unchanged.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.TerminalRemainsNumeratorDtoV2

internal fun TerminalRemainsNumeratorDbSaverFunction(repository: SyncRepository): suspend (List<TerminalRemainsNumeratorDtoV2>) -> Unit = { repository.terminalRemainsNumeratorDbSaver(it) }
