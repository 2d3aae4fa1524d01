/*
 * Draws one radio-button row for the BooleanParamDomain at a given index in a lazy list item
 * scope, titled from its manualType resource and shown selected when isChecked is true.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.ui.InventoryRadioButtonField

/** Content lambda of LazyListScope.itemsIndexed for BooleanParamDomain. **/
private class BooleanParamItemContent(
    private val items: List<BooleanParamDomain>,
    private val onWriteOffParamClickListener: (BooleanParamDomain) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) = with(scope) {
        val item = items[index]
        // A click passes this same item to onWriteOffParamClickListener; the row keeps no
        // selection state of its own.
        InventoryRadioButtonField(
            text = stringResource(id = item.manualType.titleId),
            onClick = { onWriteOffParamClickListener(item) },
            selected = item.isChecked
        )
    }
}
