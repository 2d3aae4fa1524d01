/*
 * Defines the MVIKotlin store contract for the mountings screen: the intents the screen sends, the
 * navigation labels it receives, and the state it renders. Both labels implement
 * ForwardNavigationLabel and build their NavDirections anew on each read.
 */
package ru.ixvelin.union.mountings.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailArguments
import ru.ixvelin.union.mountings.domain.MountingItem
import ru.ixvelin.union.mountings.presentation.view.MountingFragmentDirections

interface MountingStore : Store<MountingStore.Intent, MountingStore.State, MountingStore.Label> {

    sealed class Intent {
        class OnDateArrowClicked(
            val date: String
        ) : Intent()

        data object OnCreateClicked : Intent()

        class ShowDetail(
            val id: String
        ) : Intent()

        data object OnRefresh : Intent()
        data object OnLoadNext : Intent()
        data object OnBackClicked : Intent()
    }

    sealed class Label {
        data class ShowDetail(
            val id: String = ""
        ) : Label(), ForwardNavigationLabel {
            /**
             * Wraps the id in MountingDetailArguments for the detail destination.
             */
            override val directions: NavDirections
                get() = MountingFragmentDirections.toDetail(
                    MountingDetailArguments(id)
                )
        }

        /**
         * Going back is expressed as forward navigation to the documents menu destination.
         */
        object GoBack : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = MountingFragmentDirections.toDocumentsMenu()
        }
    }

    /**
     * With the defaults, a new state is not loading, has not reached the list end, and holds no
     * rows or rotated dates.
     */
    data class State(
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val mountings: List<MountingItem> = emptyList(),
        val rotatedDates: List<String> = emptyList()
    )
}
