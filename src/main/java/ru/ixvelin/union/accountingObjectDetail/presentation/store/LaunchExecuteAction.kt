package ru.ixvelin.union.accountingObjectDetail.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Запускает в области корутин обработчики executor'а параллельно.
 * Последней запускается подписка на изображения объекта учёта, её [Job] возвращается.
 */
internal fun CoroutineScope.launchExecuteAction(
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    storeFactory: AccountingObjectDetailStoreFactory,
): Job {
    // These start without waiting for each other, so all three handlers run at the same time.
    launch { executeAction1(executor, storeFactory) }
    launch { executeAction2(executor) }

    // Only this job is returned; the first two stop only when the scope is cancelled.
    return launch { executor.listenAccountingObjectImages() }
}
