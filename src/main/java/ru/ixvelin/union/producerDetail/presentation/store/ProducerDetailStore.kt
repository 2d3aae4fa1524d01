/*
 * Declares the producer detail store contract: one back intent, the detail item with a loading
 * flag, and labels for errors and leaving the screen.
 */
package ru.ixvelin.union.producerDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.producerDetail.domain.entity.ProducerDetailDomain

interface ProducerDetailStore : Store<ProducerDetailStore.Intent, ProducerDetailStore.State, ProducerDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * Before loading, the item is a ProducerDetailDomain with an empty list, so the screen can
     * render with no info rows.
     */
    data class State(
        val item: ProducerDetailDomain = ProducerDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    /**
     * Error carries the message text. GoBack has no payload.
     */
    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
