/*
 * Each action from the reader's zebraErrors flow is shown as a toast.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun InspectionDetailsFragment.observeZebraErrors() {
    readerManager.zebraErrors.collect { action ->
        showToast(action)
    }
}
