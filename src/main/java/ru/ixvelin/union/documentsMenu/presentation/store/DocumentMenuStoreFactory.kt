package ru.ixvelin.union.documentsMenu.presentation.store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts collecting layout mode and marked push sections; returns the job of the last collector.
internal fun CoroutineScope.launchActionCollectors(
    factory: DocumentMenuStoreFactory,
    executor: DocumentMenuStoreFactory.DocumentExecutor
): Job {
    // Separate coroutines keep either flow from blocking the other.
    launch {
        factory.documentMenuInteractor.observeMenuLayoutMode().collect {
            executor.dispatch(DocumentMenuStoreFactory.Result.MenuLayoutMode(it))
        }
    }
    // Only this job is returned, so cancelling it leaves the layout-mode collector running until
    // the scope ends.
    return launch {
        factory.documentNotificationManager.getMarkedSections().collect {
            executor.dispatch(DocumentMenuStoreFactory.Result.MarkedPushSections(it))
        }
    }
}
