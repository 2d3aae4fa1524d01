/*
 * Shows an error string to the user as a toast.
 */
package ru.ixvelin.union.dataCollect.presentation.view

internal fun DataCollectComposeFragment.showZebraError(error: String) {
    showToast(error)
}
