/*
 * Holds one scan failure and, on each call, sends that same throwable to the fragment as a scan
 * error intent.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore

/**
 * Передаёт ошибку сканирования в стор фрагмента.
 */
internal class QuickTasksCreateFragmentScanErrorHandler(
    private val fragment: QuickTasksCreateFragment,
    private val throwable: Throwable,
) {
    operator fun invoke() {
        fragment.accept(QuickTasksCreateStore.Intent.OnScanError(throwable))
    }
}
