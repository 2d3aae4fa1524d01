/*
 * Starts read-mode observation in its own coroutine on the given scope, so this call returns at
 * once.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun observeScanMode(scope: CoroutineScope, fragment: RoutineTaskDetailFragment) {
    scope.launch {
        observeReadMode(fragment)
    }
}
