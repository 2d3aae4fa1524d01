/*
 * Stores the new read mode on the fragment, forwards it to the store, then switches to that mode's
 * reader error handling.
 */
package ru.ixvelin.union.inspections.presentation.detail

import reader.ReadMode

internal suspend fun InspectionDetailsFragment.onReadModeChanged(mode: ReadMode) {
    selectedReadingMode = mode
    accept(InspectionDetailsStore.Intent.OnReadingModeChanged(mode))
    handleReaderErrors(readModeErrorHandler(mode))
}
