/*
 * Renders one row of the lazy list of unknown nomenclature records. The host calls invoke with the
 * row index. The element at that index is cast to InventoryUnknownNomenclatureRecordEntity and
 * drawn by UnknownObjectItem, with a last-row flag from the shared UI state and a remembered click
 * callback bound to that record. Change flags for the scope and the index decide whether the row
 * is recomposed or skipped.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

/**
 * Holds the record list, the UI state and the click handler used to build each row.
 */
class InventoryNomenclatureUnknownItemsContent(
    private val items: List<*>,
    private val state: InventoryNomenclatureUiState,
    private val onClickUnknownObject: (InventoryUnknownNomenclatureRecordEntity) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        it: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        sourceInformation(`$composer`, "CN(it)214@10668L26:LazyDsl.kt#428nma")
        var dirty = `$changed`
        // The same flag scheme as the nomenclature rows: unknown argument states are resolved
        // through the composer before the skip check.
        if ((`$changed` and 0b0110) == 0) {
            dirty = dirty or if (`$composer`.changed(it)) 0b0100 else 0b0010
        }
        if ((`$changed` and 0b00110000) == 0) {
            dirty = dirty or if (`$composer`.changed(index)) 0b00100000 else 0b00010000
        }
        if (`$composer`.shouldExecute((dirty and 0b10010011) != 0b10010010, dirty and 0b0001)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // A wrong element type throws ClassCastException, and an index past the end of items
            // throws IndexOutOfBoundsException.
            val item = this.items.get(index) as InventoryUnknownNomenclatureRecordEntity
            `$composer`.startReplaceGroup(-96759689)
            sourceInformation(
                `$composer`,
                "CN(index,item)*385@16557L30,382@16408L180:InventoryNomenclatureScreen.kt#dgonlv"
            )
            // Taken from state.unknownRecords rather than items, and false only at that list's
            // last index.
            val isLastItem = this.state.unknownRecords.lastIndex != index
            sourceInformationMarkerStart(
                `$composer`,
                412527659,
                "CC(remember):InventoryNomenclatureScreen.kt#9igjgp"
            )
            // The click callback is recreated only when the handler or the item changes
            val invalid = `$composer`.changed(onClickUnknownObject) or `$composer`.changedInstance(item)
            // Binding the handler to the current item gives UnknownObjectItem a callback with no
            // arguments; the non-short-circuit or above keeps both change records updated.
            var onClick = `$composer`.rememberedValue()
            // Composer.Empty marks a slot that was never written, as on the first composition.
            if (invalid || onClick === Composer.Empty) {
                onClick = {
                    onClickUnknownObject(item)
                }
                `$composer`.updateRememberedValue(onClick)
            }
            sourceInformationMarkerEnd(`$composer`)
            // Passing $changed 0 leaves the state of every argument unknown, so UnknownObjectItem
            // runs its own change checks.
            @Suppress("UNCHECKED_CAST")
            UnknownObjectItem(
                item = item,
                isLastItem = isLastItem,
                onClickUnknownObject = onClick as () -> Unit,
                `$composer` = `$composer`,
                `$changed` = 0
            )
            `$composer`.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing tracked changed, so the previously emitted row is kept.
            `$composer`.skipToGroupEnd()
        }
    }
}
