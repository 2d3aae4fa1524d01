/*
 * Defines the MVIKotlin store contract for the inventories list screen: the intents it accepts
 * from the UI and from returning screens, the state it renders, and the one-shot labels it emits.
 * Every label except Error implements ForwardNavigationLabel and builds its NavDirections in a
 * getter from InventoriesComposeFragmentDirections, so whoever consumes the label can navigate
 * without knowing the destinations.
 */
package ru.ixvelin.union.inventories.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.inventories.presentation.view.InventoriesComposeFragmentDirections
import ru.ixvelin.union.inventories.presentation.view.InventoryView
import ru.ixvelin.union.inventory.presentation.store.InventoryArguments
import ru.ixvelin.union.inventory.presentation.store.InventoryOpenSource
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.manual.ParamDomain

interface InventoriesStore :
    Store<InventoriesStore.Intent, InventoriesStore.State, InventoriesStore.Label> {

    sealed class Intent {
        /**
         * Carries only a flag saying whether something changed on the inventory screen that was
         * just closed.
         */
        class OnInventoryResult(val changed: Boolean) : Intent()

        /**
         * The parameters picked on the filter screen, of the same type that ShowFilter sends out
         * and State.params holds.
         */
        class OnFilterResult(val params: List<ParamDomain>) : Intent()

        data class OnSearchTextChanged(val searchText: String) : Intent()

        data class OnDateArrowClicked(val date: String) : Intent()

        data class OnInventoryClicked(val inventoryView: InventoryView.InventoryItemView) : Intent()

        object OnBackClicked : Intent()

        object OnCreateDocumentClicked : Intent()

        object OnSearchClicked : Intent()

        object OnLoadNext : Intent()

        object OnFilterClicked : Intent()

        object OnRefresh : Intent()
    }

    sealed class Label {
        class ShowInventoryNomenclature(
            val inventory: InventoryCreateDomain
        ) : Label(), ForwardNavigationLabel {
            /**
             * The getter rebuilds the directions on each access and tags the arguments with
             * InventoryOpenSource.INVENTORIES as the screen they were opened from.
             */
            override val directions: NavDirections
                get() = InventoriesComposeFragmentDirections.toInventoryNomenclature(
                    InventoryArguments(
                        inventory,
                        InventoryOpenSource.INVENTORIES
                    )
                )
        }

        class ShowInventoryAccountingObject(
            val inventory: InventoryCreateDomain
        ) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoriesComposeFragmentDirections.toInventoryAccountingObject(
                    InventoryArguments(
                        inventory,
                        InventoryOpenSource.INVENTORIES
                    )
                )
        }

        /**
         * Being a data class, two ShowFilter labels are equal when their filter lists are equal.
         */
        data class ShowFilter(val filters: List<ParamDomain>) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoriesComposeFragmentDirections.toFilter(
                    FilterArguments(
                        filters,
                        CatalogType.Inventories
                    )
                )
        }

        /**
         * Error is the only label that does not navigate forward; its message is exposed through
         * DefaultNavigationErrorLabel.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        object GoBack : Label(), ForwardNavigationLabel {
            /**
             * Back is expressed as forward navigation to the documents menu rather than as a pop
             * of the back stack.
             */
            override val directions: NavDirections
                get() = InventoriesComposeFragmentDirections.toDocumentsMenu()
        }

        object CreateInventoryDocument : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = InventoriesComposeFragmentDirections.toInventoryCreate(null)
        }
    }

    /**
     * Every field has a default, so State() is the starting state: not loading, nothing listed,
     * search hidden, params null rather than an empty list, and recently opened items still to be
     * loaded.
     */
    data class State(
        val isLoading: Boolean = false,
        val inventories: List<InventoryView> = emptyList(),
        val rotatedDates: List<String> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val params: List<ParamDomain>? = null,
        val isListEndReached: Boolean = false,
        val areRecentlyOpenedNeedToBeLoaded: Boolean = true
    )
}
