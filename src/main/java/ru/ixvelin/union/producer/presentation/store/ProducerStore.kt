/*
 * Declares the contract of the producer list store: the intents the screen sends, the state it
 * renders, and the labels it emits for navigation and errors. The state holds the loaded producers
 * together with flags for loading, search and paging.
 */
package ru.ixvelin.union.producer.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.producer.domain.entity.ProducerDomain
import ru.ixvelin.union.producer.presentation.view.ProducerComposeFragmentDirections
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailArguments

interface ProducerStore : Store<ProducerStore.Intent, ProducerStore.State, ProducerStore.Label> {

    /**
     * The defaults describe the screen before any load: not loading, no producers, search hidden,
     * empty query and end of list not yet reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val producers: List<ProducerDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * The directions are built from the id on every read, wrapped in
             * ProducerDetailArguments, which the producer detail module turns back into the id it
             * loads.
             */
            override val directions: NavDirections
                get() = ProducerComposeFragmentDirections.toProducerDetail(ProducerDetailArguments(id))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        /**
         * Carries only the clicked producer's id.
         */
        data class OnProducerClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        /**
         * Sent by the list when it wants its next page.
         */
        object OnLoadNext : Intent()
    }
}
