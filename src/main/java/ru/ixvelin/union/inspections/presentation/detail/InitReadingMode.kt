/*
 * Reading mode is started by delegating directly to initializeReadingMode.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun InspectionDetailsFragment.initReadingMode() {
    initializeReadingMode()
}
