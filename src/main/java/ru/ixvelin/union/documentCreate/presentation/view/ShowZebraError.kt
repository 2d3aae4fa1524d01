/*
 * Shows the given error text to the user as a toast.
 */
package ru.ixvelin.union.documentCreate.presentation.view

internal fun DocumentCreateComposeFragment.showZebraError(error: String) {
    showToast(error)
}
