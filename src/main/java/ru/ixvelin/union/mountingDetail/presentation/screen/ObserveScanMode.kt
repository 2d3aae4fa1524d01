/*
 * Launches a collector in the given scope that applies each read mode the reader manager emits.
 */
package ru.ixvelin.union.mountingDetail.presentation.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun MountingDetailFragment.observeScanMode(
    scope: CoroutineScope
) {
    scope.launch {
        readerManager.readMode.collect { mode ->
            emitScanMode(mode)
        }
    }
}
