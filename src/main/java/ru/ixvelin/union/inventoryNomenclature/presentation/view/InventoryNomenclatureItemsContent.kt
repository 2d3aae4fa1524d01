/*
 * Renders one row of a lazy list of inventory nomenclature entries and picks a Compose view by the
 * row's subtype. The list host calls invoke with the item scope, the row index, the composer and
 * change flags. invoke reads items[index], casts it to InventoryNomenclatureView and branches on
 * it: full record rows go to InventoryNomenclatureItemView, key rows go to ParamView or
 * LocationParamView indented by depth, and consignment rows go to SelectedParamView with a
 * remembered click callback. The last-row flag, edit permission and remainder setting come from
 * the shared InventoryNomenclatureUiState. Each branch runs in its own replace group, and groups
 * must open and close in matching pairs.
 */
package ru.ixvelin.union.inventoryNomenclature.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureView
import ru.ixvelin.union.manual.LocationParamDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.ui.InventoryNomenclatureItemView
import ru.ixvelin.union.ui.graphite3
import ru.ixvelin.union.ui.white

/**
 * Holds the row list, the UI state and both click handlers, and serves as the per-row content
 * function of the list through Function4; rows are looked up by the host's index directly in
 * items.
 */
class InventoryNomenclatureItemsContent(
    private val items: List<Any?>,
    private val state: InventoryNomenclatureUiState,
    private val onInventoryNomenclatureClicked: (InventoryNomenclatureView) -> Unit,
    private val isSelectedClicked: (InventoryNomenclatureView) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Called for each displayed row; only 'it' and index are tracked for skipping, and the body
     * either composes the row or keeps the previous output.
     */
    override fun invoke(
        it: LazyItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        sourceInformation(`$composer`, "CN(it)214@10668L26:LazyDsl.kt#428nma")
        // dirty starts from the caller's flags; when the caller left the state of 'it' unknown
        // (both bits of 0b0110 clear), the composer is asked and the slot is marked changed
        // (0b0100) or unchanged (0b0010).
        var dirty = `$changed`
        if ((`$changed` and 0b0110) == 0) {
            dirty = dirty or if (`$composer`.changed(it)) 0b0100 else 0b0010
        }
        // The same resolution for index, in its own slot: changed sets 0b00100000 and unchanged
        // sets 0b00010000.
        if ((`$changed` and 0b00110000) == 0) {
            dirty = dirty or if (`$composer`.changed(index)) 0b00100000 else 0b00010000
        }
        // The body runs unless the masked flags match the all-unchanged pattern; when it does not
        // run, the composer skips to the group end in the else branch.
        if (`$composer`.shouldExecute((dirty and 0b10010011) != 0b10010010, dirty and 0b0001)) {
            // Trace events are emitted only while a trace is recording, and the end event is
            // guarded the same way so that begin and end stay paired.
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // A non-InventoryNomenclatureView element throws ClassCastException here, and an index
            // past the end of items throws IndexOutOfBoundsException.
            val item = this.items.get(index) as InventoryNomenclatureView
            // Opens the group that wraps the whole row; it closes after the when, so each branch
            // must leave its own inner group balanced.
            `$composer`.startReplaceGroup(-896115142)
            sourceInformation(`$composer`, "CN(index,item):InventoryNomenclatureScreen.kt#dgonlv")
            // Compared against state.inventoryNomenclatures rather than items, so the value is
            // false only when index equals that list's last index, e.g. index 4 in a five-element
            // list.
            val isLastItem = this.state.inventoryNomenclatures.lastIndex != index
            // Each subtype gets its own replace group, so when a row changes type its old subtree
            // is discarded rather than reused.
            when (item) {
                is InventoryNomenclatureView.InventoryNomenclatureItem -> {
                    `$composer`.startReplaceGroup(-895989128)
                    sourceInformation(`$composer`, "578@23719L652")
                    // Full record row: the background is graphite3 at 0.7 alpha when the item is
                    // selected and white otherwise, and a missing inventoryRulesSettings makes
                    // notDisplayRemainderQuantity false.
                    InventoryNomenclatureItemView(
                        inventoryNomenclatureRecord = item,
                        onInventoryNomenclatureClicked = onInventoryNomenclatureClicked,
                        showButtonMenu = true,
                        isLastItem = isLastItem,
                        canChangeInventory = this.state.canChangeInventory,
                        backgroundColor = if (item.isSelect) graphite3.copy(alpha = 0.7f) else white,
                        notDisplayRemainderQuantity = state.inventoryRulesSettings?.notDisplayPlannedRemainsQuantityInMobileClient
                            ?: false,
                        `$composer` = `$composer`,
                        `$changed` = InventoryNomenclatureView.`$stable` or 0b110000000,
                        `$default` = 0
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.BalanceUnitKeyView -> {
                    `$composer`.startReplaceGroup(1218046270)
                    sourceInformation(`$composer`, "592@24458L160")
                    // Key rows are indented by depth in steps of 4 dp: balance unit 16, structural
                    // 20, plant 24, store 28, Mol 32, bookkeeping invoice 36, location 40 and
                    // consignment 44.
                    ParamView(
                        `$composer` = `$composer`,
                        `$changed` = ParamDomain.`$stable` shl 3 or 0b110,
                        modifier = Modifier.padding(start = 16.dp),
                        keyValue = item.keyValue
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.StructuralKeyView -> {
                    `$composer`.startReplaceGroup(1218053566)
                    sourceInformation(`$composer`, "598@24686L160")
                    // Structural keys sit one 4 dp step deeper than balance-unit keys.
                    ParamView(
                        `$composer` = `$composer`,
                        `$changed` = ParamDomain.`$stable` shl 3 or 0b110,
                        modifier = Modifier.padding(start = 20.dp),
                        keyValue = item.keyValue
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.PlantKeyView -> {
                    `$composer`.startReplaceGroup(1218060702)
                    sourceInformation(`$composer`, "604@24909L160")
                    // Plant keys are at 24 dp, one step below structural keys.
                    ParamView(
                        `$composer` = `$composer`,
                        `$changed` = ParamDomain.`$stable` shl 3 or 0b110,
                        modifier = Modifier.padding(start = 24.dp),
                        keyValue = item.keyValue
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.StoreKeyView -> {
                    `$composer`.startReplaceGroup(1218067838)
                    sourceInformation(`$composer`, "610@25132L160")
                    ParamView(
                        `$composer` = `$composer`,
                        `$changed` = ParamDomain.`$stable` shl 3 or 0b110,
                        modifier = Modifier.padding(start = 28.dp),
                        keyValue = item.keyValue
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.MolKeyView -> {
                    `$composer`.startReplaceGroup(1218074910)
                    sourceInformation(`$composer`, "616@25353L160")
                    ParamView(
                        `$composer` = `$composer`,
                        `$changed` = ParamDomain.`$stable` shl 3 or 0b110,
                        modifier = Modifier.padding(start = 32.dp),
                        keyValue = item.keyValue
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.BookkeepingInvoiceKeyView -> {
                    `$composer`.startReplaceGroup(1218082462)
                    sourceInformation(`$composer`, "622@25589L160")
                    ParamView(
                        `$composer` = `$composer`,
                        `$changed` = ParamDomain.`$stable` shl 3 or 0b110,
                        modifier = Modifier.padding(start = 36.dp),
                        keyValue = item.keyValue
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.LocationKeyView -> {
                    `$composer`.startReplaceGroup(1218089702)
                    sourceInformation(`$composer`, "628@25815L168")
                    // Location keys use LocationParamView, and its change flags take the stability
                    // of LocationParamDomain instead of ParamDomain.
                    LocationParamView(
                        `$composer` = `$composer`,
                        `$changed` = LocationParamDomain.`$stable` shl 3 or 0b110,
                        modifier = Modifier.padding(start = 40.dp),
                        keyValue = item.keyValue
                    )
                    `$composer`.endReplaceGroup()
                }

                is InventoryNomenclatureView.ConsignmentView -> {
                    // Consignment rows are the only key rows that can be selected: they show
                    // item.isSelect and report taps through isSelectedClicked.
                    `$composer`.startReplaceGroup(1218097279)
                    sourceInformation(`$composer`, "638@26261L27,634@26049L257")
                    sourceInformationMarkerStart(
                        `$composer`,
                        1218103833,
                        "CC(remember):InventoryNomenclatureScreen.kt#9igjgp"
                    )
                    // The click callback is recreated only when the handler or the item changes
                    val invalid = `$composer`.changed(isSelectedClicked) or `$composer`.changedInstance(item)
                    // The non-short-circuit or above makes both change checks run every time, so
                    // each stored comparison value stays current; the slot then returns the lambda
                    // kept from the last composition.
                    var onSelected = `$composer`.rememberedValue()
                    // Composer.Empty means the slot has never been written, as on the first
                    // composition of this row.
                    if (invalid || onSelected === Composer.Empty) {
                        onSelected = {
                            isSelectedClicked(item)
                        }
                        `$composer`.updateRememberedValue(onSelected)
                    }
                    sourceInformationMarkerEnd(`$composer`)
                    // The remembered value comes back untyped, so it is cast back to a function
                    // type before it is passed as onSelected.
                    @Suppress("UNCHECKED_CAST")
                    SelectedParamView(
                        `$composer` = `$composer`,
                        `$changed` = ParamDomain.`$stable` shl 3 or 0b110,
                        `$default` = 0b1000,
                        modifier = Modifier.padding(start = 44.dp),
                        paramDomain = item.keyValue,
                        selected = item.isSelect,
                        onSelected = onSelected as () -> Unit
                    )
                    `$composer`.endReplaceGroup()
                }

                else -> {
                    // Reached only by an InventoryNomenclatureView subtype not listed above; an
                    // empty group is opened and closed before throwing so the group stack stays
                    // balanced.
                    `$composer`.startReplaceGroup(1218021653)
                    `$composer`.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            // Closes the row group opened before the when.
            `$composer`.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing tracked changed, so the composer keeps the previously emitted row without
            // running the body.
            `$composer`.skipToGroupEnd()
        }
    }
}
