/*
 * Runs the fragment's scan-mode observation in a coroutine owned by the receiver scope.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchScanModeObserver(fragment: DataCollectComposeFragment) {
    launch { fragment.observeScanModeChanges() }
}
