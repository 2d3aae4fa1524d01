/*
 * Sends the OnOpenBarcodeScannerCamera store intent through the fragment's accept.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.view

import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStore

fun openBarcodeScannerCamera(fragment: QuickTasksCreateFragment) = with(fragment) {
    accept(QuickTasksCreateStore.Intent.OnOpenBarcodeScannerCamera)
}
