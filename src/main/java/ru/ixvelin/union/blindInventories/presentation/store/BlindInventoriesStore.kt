/*
 * Declares the MVI contract for a paged list of blind inventories. Intents carry user actions in,
 * State holds the loaded list and its paging flags, and Labels carry one-off navigation and error
 * events out.
 */
package ru.ixvelin.union.blindInventories.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.blindInventories.domain.BlindInventoryDomain
import ru.ixvelin.union.blindInventories.presentation.view.BlindInventoriesComposeFragmentDirections

interface BlindInventoriesStore :
    Store<BlindInventoriesStore.Intent, BlindInventoriesStore.State, BlindInventoriesStore.Label> {

    sealed class Intent {
        data object OnBackClicked : Intent()
        data object OnLoadNext : Intent()
        class OnInventoryClicked(val inventory: BlindInventoryDomain) : Intent()
    }

    sealed class Label {
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data object GoBack : Label(), GoBackNavigationLabel
        class ToDetail(val inventory: BlindInventoryDomain) : Label(), ForwardNavigationLabel {
            /**
             * A getter, so the directions are rebuilt on each read, wrapping the clicked inventory
             * for the generated route to its accounting-object screen.
             */
            override val directions: NavDirections
                get() = BlindInventoriesComposeFragmentDirections.toBlindInventoryAccountingObject(
                    inventory
                )
        }
    }

    /**
     * The defaults describe the initial empty screen: not loading, no inventories, and the list
     * end not yet reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val inventories: List<BlindInventoryDomain> = emptyList(),
        val isListEndReached: Boolean = false
    )
}
