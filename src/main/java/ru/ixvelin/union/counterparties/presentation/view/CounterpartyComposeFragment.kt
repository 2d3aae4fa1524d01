/*
 * Hosts the counterparty list screen in a fragment and turns the back button and every Compose
 * callback into CounterpartyStore intents sent through accept. The base class receives the
 * module's view-model qualifier and calls renderState with each new state, which redraws the whole
 * screen.
 */
package ru.ixvelin.union.counterparties.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.counterparties.CounterpartyModule
import ru.ixvelin.union.counterparties.presentation.store.CounterpartyStore

class CounterpartyComposeFragment : BaseComposeFragment<CounterpartyStore.Intent, CounterpartyStore.State, CounterpartyStore.Label>(
    CounterpartyModule.COUNTERPARTY_VIEW_MODEL_QUALIFIER
){

    /**
     * Built lazily, so one callback instance is created on first access. It is constructed
     * enabled, so while it is registered a system back press sends the same OnBackClicked intent
     * as the on-screen back button.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(CounterpartyStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: CounterpartyStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each render replaces the composition content, so the screen always shows the latest
        // state.
        composeView.setContent {
            CounterpartyScreen(
                state,
                appInsets,
                onBackClicked = { accept(CounterpartyStore.Intent.OnBackClicked) },
                onCounterpartyClicked = { accept(CounterpartyStore.Intent.OnCounterpartyClicked(it.id)) },
                onSearchTextChanged = { accept(CounterpartyStore.Intent.OnSearchTextChanged(it))},
                onSearchClicked = { accept(CounterpartyStore.Intent.OnSearchClicked) },
                onLoadNext = { accept(CounterpartyStore.Intent.OnLoadNext) }
            )
        }
    }

}
