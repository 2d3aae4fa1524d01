/*
 * Draws the ParamDomain at a given index of a lazy list, choosing a filled field when the item has
 * a value and an empty field otherwise. Both branches send a tap on the row to
 * onParamClickListener with that item. Only the filled field also reports its cancel tap, through
 * onCrossClickListener.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.UnselectedBaseField

/** Content lambda of LazyListScope.items for ParamDomain. **/
private class ParamItemContent(
    private val items: List<ParamDomain>,
    private val isInventoryChangePermitted: Boolean,
    private val onParamClickListener: (ParamDomain) -> Unit,
    private val onCrossClickListener: (ParamDomain) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        val it = items[index]
        // A value of only whitespace counts as empty, so "  " shows UnselectedBaseField.
        if (it.value.isNotBlank()) {
            // Enabled and clickable both need the item to be clickable and inventory changes to be
            // permitted; if either is false, the row is disabled.
            SelectedBaseField(
                paramType = stringResource(id = it.type.titleId),
                paramValue = it.value,
                enabled = it.isClickable && isInventoryChangePermitted,
                clickable = it.isClickable && isInventoryChangePermitted,
                cancel = it.cancel,
                paramClick = { onParamClickListener(it) },
                onCancelClick = { onCrossClickListener(it) }
            )
        } else {
            UnselectedBaseField(
                onClick = { onParamClickListener(it) },
                paramType = stringResource(id = it.type.titleId),
                mandatory = it.isMandatory,
                enabled = it.isClickable && isInventoryChangePermitted
            )
        }
    }
}
