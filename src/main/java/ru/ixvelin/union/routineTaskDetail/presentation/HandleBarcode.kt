/*
 * Turns a scanned string into an accounting object according to the current reading-mode tab and
 * stores it in state through the passed executor. The task's own accounting object goes to the
 * interactor along with the scanned value.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import reader.ReadMode
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStoreFactory.Result

internal suspend fun RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor.handleBarcode(
    getState: () -> RoutineTaskDetailStore.State,
    routineTaskDetailStoreFactory: RoutineTaskDetailStoreFactory,
    barcode: String,
    routineTaskDetailExecutor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
) {
    // определение режима чтения
    var accountingObjectDomain: AccountingObjectDomain? = null
    // BARCODE and BARCODE_CAMERA both use barcode matching, SN passes the same string as a serial
    // number, and any other mode leaves the result null.
    when (getState().readingModeTab) {
        ReadMode.BARCODE -> {
            accountingObjectDomain =
                routineTaskDetailStoreFactory.routineTaskInteractor.handleNewBarcode(
                    barcode, getState().task?.accountingObject
                )
        }
        ReadMode.BARCODE_CAMERA -> {
            accountingObjectDomain =
                routineTaskDetailStoreFactory.routineTaskInteractor.handleNewBarcode(
                    barcode, getState().task?.accountingObject
                )
        }
        ReadMode.SN -> {
            accountingObjectDomain =
                routineTaskDetailStoreFactory.routineTaskInteractor.handleNewSerialNumber(
                    barcode, getState().task?.accountingObject
                )
        }
        else -> {}
    }

    // условие - если модель не равно null: тогда
    accountingObjectDomain?.let {
        // A null result from the interactor or an unhandled mode dispatches no Result at all.
        routineTaskDetailExecutor.dispatch(
            Result.AccountingObject(
                it
            )
        )
    }
}
