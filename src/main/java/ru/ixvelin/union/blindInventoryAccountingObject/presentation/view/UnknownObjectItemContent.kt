/*
 * Draws one unknown-record row of a lazy list from items[index], with a divider flag and a
 * remembered click callback bound to that record.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore

@Composable
private fun LazyItemScope.UnknownObjectItemContent(
    index: Int,
    items: List<BlindInventoryUnknownRecordEntity>,
    state: BlindInventoryAccountingObjectStore.State,
    onClickObject: (BlindInventoryUnknownRecordEntity) -> Unit
) {
    val unknownObject = items[index]
    // The divider depends on state.unknownObjects, not items. With 4 records, only index 3 hides
    // it.
    UnknownObjectItem(
        entity = unknownObject,
        isShowBottomLine = state.unknownObjects.lastIndex != index,
        onClickObject = remember(onClickObject, unknownObject) {
            UnknownObjectClickAction(onClickObject, unknownObject)
        },
    )
}
