/*
 * Sets up the fragment's reader error handling and launches state and side-effect observers as
 * children of this scope. It then follows read-mode changes; collectLatest cancels an unfinished
 * handler when a newer mode arrives.
 */
package ru.ixvelin.union.inspections.presentation.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.observeReadMode(fragment: InspectionDetailsFragment) {
    fragment.handleReaderErrors(fragment.readerErrorHandler())
    launch {
        fragment.observeStateChanges()
    }
    launch {
        fragment.observeSideEffects()
    }
    // This collect suspends for as long as the flow stays active, so the call does not return
    // while the screen is running.
    fragment.readerManager.readMode.collectLatest(fragment::onReadModeChanged)
}
