/*
 * Renders the store state's boolean parameters as a scrolling list of checkbox rows, each of which
 * hands its own item back to the caller when clicked.
 */
package ru.ixvelin.union.selectParams.presentation.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore
import ru.ixvelin.union.ui.InventoryCheckboxField

@Composable
fun BooleanParamContent(
    state: SelectParamsStore.State,
    paddingValues: PaddingValues,
    onCheckClickListener: (BooleanParamDomain) -> Unit,
) {
    // The caller's padding is applied around the list, and the scroll position is remembered
    // across recompositions.
    LazyColumn(
        modifier = Modifier
            .padding(paddingValues),
        state = rememberLazyListState()
    ) {
        // Each row's checked and enabled flags come from the item's isChecked and isClickable, and
        // a click only passes that item to onCheckClickListener.
        items(state.booleanParams) { item ->
            InventoryCheckboxField(
                label = item.value,
                isChecked = item.isChecked,
                enabled = item.isClickable,
                onCheckClickListener = {
                    onCheckClickListener(item)
                }
            )
        }
    }
}
