/*
 * Defines the MVIKotlin store contract for the dismounting list screen. Intents from the UI drive
 * a State that holds the loaded rows and the loading and list-end flags. Both labels implement
 * ForwardNavigationLabel and expose NavDirections for navigation.
 */
package ru.ixvelin.union.dismountings.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.dismountings.domain.DismountingItem
import ru.ixvelin.union.dismountings.presentation.view.DismountingFragmentDirections
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments

interface DismountingStore :
    Store<DismountingStore.Intent, DismountingStore.State, DismountingStore.Label> {

    data class State(
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val dismountings: List<DismountingItem> = emptyList(),
        val rotatedDates: List<String> = emptyList()
    )

    sealed class Intent {
        data object OnCreateClicked : Intent()
        data object OnRefresh : Intent()
        data object OnBackClicked : Intent()
        data object OnLoadNext : Intent()
        /**
         * These two intents are plain classes rather than data classes, so two instances holding
         * the same value are not equal.
         */
        class OnDateArrowClicked(val date: String) : Intent()
        class ShowDetail(val id: String) : Intent()
    }

    sealed class Label {
        /**
         * The id is wrapped in MountingDetailArguments again on each read of directions, and the
         * default empty id still builds a detail direction.
         */
        data class ShowDetail(val id: String = "") : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = DismountingFragmentDirections.toDetail(MountingDetailArguments(id))
        }

        /**
         * GoBack is expressed as forward navigation to the documents menu directions.
         */
        object GoBack : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = DismountingFragmentDirections.toDocumentsMenu()
        }
    }
}
