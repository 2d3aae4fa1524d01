/*
 * Collects the reader manager's zebraErrors flow and turns each error into a toast through
 * ZebraErrorCollector, suspending for as long as collection lasts.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

internal class ZebraErrorsCollectBlock(
    private val fragment: SearchEpcTagComposeFragment
) {
    // Collecting a SharedFlow never completes normally.
    suspend fun run() {
        val readerManager = fragment.readerManager
        readerManager.zebraErrors.collect(ZebraErrorCollector(fragment))
    }
}
