/*
 * Sends the OnOpenBarcodeScannerCamera intent to the fragment on the caller's thread, with no
 * dispatcher switch.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

internal fun openBarcodeScannerCamera(fragment: RoutineTaskDetailFragment) {
    fragment.accept(RoutineTaskDetailStore.Intent.OnOpenBarcodeScannerCamera)
}
