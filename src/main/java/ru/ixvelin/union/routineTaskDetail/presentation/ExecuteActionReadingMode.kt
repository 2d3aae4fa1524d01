/*
 * Prepares the reader: an optional Bluetooth check, then the default reading mode dispatched to
 * state, then reader power applied on the IO dispatcher.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlinx.coroutines.withContext
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStoreFactory.Result

internal suspend fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.executeActionReadingMode(
    routineTaskDetailStoreFactory: RoutineTaskDetailStoreFactory,
) {
    // Checked only when the module setting enables a Bluetooth device; otherwise this step is
    // skipped.
    if (routineTaskDetailStoreFactory.moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
        this.checkBluetoothReader()
    }

    this.dispatch(Result.ReadingMode(routineTaskDetailStoreFactory.moduleSettingsInteractor.getDefaultReadingMode(true)))
    // переносим в рабочий поток

    withContext(routineTaskDetailStoreFactory.coreDispatchers.io) {
        ApplyReaderPowerAction(routineTaskDetailStoreFactory)()
    }
}
