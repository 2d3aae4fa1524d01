/*
 * Holds one error and, when invoked, reports it to the fragment as an OnErrorHandled intent.
 */
package ru.ixvelin.union.dataCollect.presentation.view

import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore

/**
 * Уведомляет [fragment] об обработке ошибки, переданной в [throwable].
 */
internal class ErrorHandledAction(
    private val fragment: DataCollectComposeFragment,
    private val throwable: Throwable,
) {
    suspend operator fun invoke() {
        // Unlike the observers, this does not switch to Dispatchers.Main, so it runs on the
        // caller's dispatcher.
        fragment.accept(DataCollectStore.Intent.OnErrorHandled(throwable))
    }
}
