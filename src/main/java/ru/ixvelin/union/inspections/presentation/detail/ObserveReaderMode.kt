/*
 * Reader observation for a given mode is delegated to observeReader.
 */
package ru.ixvelin.union.inspections.presentation.detail

import reader.ReadMode

internal suspend fun InspectionDetailsFragment.observeReaderMode(mode: ReadMode) {
    observeReader(mode)
}
