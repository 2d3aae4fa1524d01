/*
 * Suspending helper that requests focus through the given FocusRequester.
 */
package ru.ixvelin.union.design.feature.accountingObjectToir

import androidx.compose.ui.focus.FocusRequester

internal suspend fun toirEditDialogFocusEffect(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
