/*
 * Draws the producer screen with Compose from the store's state. It also turns each user action,
 * including the system back press, into a store Intent sent through accept.
 */
package ru.ixvelin.union.producer.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.producer.ProducerModule
import ru.ixvelin.union.producer.presentation.store.ProducerStore.Intent
import ru.ixvelin.union.producer.presentation.store.ProducerStore.Label
import ru.ixvelin.union.producer.presentation.store.ProducerStore.State

class ProducerComposeFragment : BaseComposeFragment<Intent, State, Label>(ProducerModule.PRODUCER_VIEW_MODEL_QUALIFIER) {

    /**
     * Built lazily on first read and enabled from creation (true), so a system back press sends
     * the same intent as the on-screen back button.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // Each render call sets the content again with the state it receives, so the screen shows
        // the latest state.
        composeView.setContent {
            // A card click sends only the producer's id, not the whole card item.
            ProducerScreen(state,
                appInsets,
                onBackClick = { accept(Intent.OnBackClicked) },
                onCardClick = { accept(Intent.OnProducerClicked(it.id)) },
                onSearchTextUpdate = { accept(Intent.OnSearchTextChanged(it)) },
                onDeleteText = { accept(Intent.OnSearchClicked) },
                onLoadNext = { accept(Intent.OnLoadNext) }
            )
        }
    }

}
