/*
 * Builds the inventory-creation Compose screen from one store state snapshot and routes each UI
 * event back to the fragment. Content converts the stored state to UI state, then passes it with
 * the insets into InventoryCreateScreen. Callbacks follow two paths: some wrap a store Intent and
 * hand it to fragment.accept, while the rest call fragment methods directly. The holder keeps no
 * mutable state of its own, so showing a newer state means building a new instance.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.compose.runtime.Composable
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore
import ru.ixvelin.union.inventoryCreate.presentation.store.toInventoryCreateUiState

/**
 * Captures state, insets and fragment at construction; Content reads only these three values, so
 * the screen always reflects the state passed in here.
 */
internal class InventoryCreateComposeFragmentRenderState1(
    private val state: InventoryCreateStore.State,
    private val appInsets: AppInsets,
    private val fragment: InventoryCreateComposeFragment,
) {
    @Composable
    fun Content() {
        // toInventoryCreateUiState is called inline in the argument list, so the conversion runs
        // again on every recomposition of Content rather than once per instance.
        InventoryCreateScreen(
            state = state.toInventoryCreateUiState(),
            appInsets = appInsets,
            onStartCodeInputClicked = { fragment.onStartCodeInputClicked() },
            onSearchClicked = { fragment.onSearchClicked() },
            onExitClicked = { fragment.onExitClicked() },
            onReadingClicked = { fragment.accept(intent = InventoryCreateStore.Intent.OnReadingClicked) },
            onAddNewClicked = { fragment.accept(intent = InventoryCreateStore.Intent.OnAddNewClicked) },
            onHideFoundAccountingObjectClicked = { fragment.accept(intent = InventoryCreateStore.Intent.OnHideFoundAccountingObjectClicked) },
            onAccountingObjectClicked = {
                fragment.accept(intent = InventoryCreateStore.Intent.OnAccountingObjectClicked(it))
            },
            onCompleteClicked = { fragment.accept(intent = InventoryCreateStore.Intent.OnCompleteClicked) },
            onSaveConfirmed = { fragment.accept(intent = InventoryCreateStore.Intent.OnSaveConfirmed) },
            onReadCancelClicked = { fragment.onReadCancelClicked() },
            onReturnFoundAccountingObject = { fragment.onReturnFoundAccountingObject() },
            onDismissEditDialog = { fragment.onDismissEditDialog() },
            onConfirmEditDialog = { fragment.onConfirmEditDialog() },
            onExpandDropdownRooms = { fragment.onExpandDropdownRooms() },
            onSelectRoom = { fragment.onSelectRoom(value = it) },
            onExpandDropdownMaterials = { fragment.onExpandDropdownMaterials() },
            onSelectMaterial = { fragment.onSelectMaterial(value = it) },
            onRemovePopupFoundAccountingObjectClicked = { fragment.onRemovePopupFoundAccountingObjectClicked() },
            onPopupAccountingObjectMenuDismissRequest = { fragment.onPopupAccountingObjectMenuDismissRequest() },
            onExpandDropdownCategories = { fragment.onExpandDropdownCategories() },
            onSelectCategory = { fragment.onSelectCategory(value = it) },
            onEnterFoundName = { fragment.onEnterFoundName(value = it) },
            onEditPopupAccountingObjectClicked = { fragment.onEditPopupAccountingObjectClicked() },
            onHidePopupAccountingObjectClicked = { fragment.onHidePopupAccountingObjectClicked() },
            onRestorePopupAccountingObjectClicked = { fragment.onRestorePopupAccountingObjectClicked() },
            onRemovePopupAccountingObjectClicked = { fragment.onRemovePopupAccountingObjectClicked() },
            onCloseClicked = { fragment.onCloseClicked() },
        )
    }
}
