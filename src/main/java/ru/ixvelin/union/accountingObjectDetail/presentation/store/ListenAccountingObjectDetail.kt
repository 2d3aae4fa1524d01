package ru.ixvelin.union.accountingObjectDetail.presentation.store

import kotlinx.coroutines.flow.catch
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor

/**
 * Подписывается на поток объекта учёта по id из аргументов экрана.
 * На каждый полученный объект диспатчит сам объект, его детальную информацию
 * и признак показа информации, после чего снимает загрузку.
 * Ошибки потока передаются в handleError.
 */
internal suspend fun listenAccountingObject(
    executor: AccountingObjectDetailExecutor,
    storeFactory: AccountingObjectDetailStoreFactory,
) {
    // Loading is cleared only inside collect, after an object arrives.
    executor.dispatch(AccountingObjectDetailStoreFactory.Result.Loading(true))

    // catch handles only errors from upstream; an exception thrown inside collect passes it by.
    storeFactory.interactor.getAccountingObjectFlow(
        storeFactory.accountingObjectDetailArguments.argument.id,
    )
        .catch { e ->
            executor.handleError(e)
        }
        .collect { accountingObject ->
            executor.dispatch(AccountingObjectDetailStoreFactory.Result.AccountingObject(accountingObject))

            executor.dispatch(AccountingObjectDetailStoreFactory.Result.DetailInfo(accountingObject.detailParamInfo))

            // Показывать ли информацию, зависит от скрытых полей объекта.
            val isLocked = storeFactory.interactor.isInfoShowed(accountingObject.hidedFields)

            executor.dispatch(AccountingObjectDetailStoreFactory.Result.IsInfoShowed(isLocked))

            // Runs on every emission, including later updates, after all three results are
            // dispatched.
            executor.dispatch(AccountingObjectDetailStoreFactory.Result.Loading(false))
        }
}
