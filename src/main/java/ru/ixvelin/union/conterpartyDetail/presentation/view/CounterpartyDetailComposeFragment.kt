/*
 * Renders the counterparty detail screen in Compose from the store's state. The base fragment
 * receives the view model qualifier and typed navigation arguments. renderState puts
 * CounterpartyDetailScreen into the ComposeView with the given state and insets. The screen's back
 * callback goes back to the store as an OnBackClicked intent.
 */
package ru.ixvelin.union.conterpartyDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.conterpartyDetail.CounterpartyDetailModule
import ru.ixvelin.union.conterpartyDetail.presentation.store.CounterpartyDetailStore

class CounterpartyDetailComposeFragment : BaseComposeFragment<CounterpartyDetailStore.Intent, CounterpartyDetailStore.State, CounterpartyDetailStore.Label>(
  CounterpartyDetailModule.COUNTERPARTY_DETAIL_VIEW_MODEL_QUALIFIER
) {
  override val navArgs by navArgs<CounterpartyDetailComposeFragmentArgs>()

  override fun renderState(
    state: CounterpartyDetailStore.State,
    composeView: ComposeView,
    appInsets: AppInsets
  ) {
    composeView.setContent {
      CounterpartyDetailScreen(
        state = state,
        appInsets = appInsets
      ) {
        // Back presses are not handled here; they become an intent that the store decides how to
        // handle.
        accept(CounterpartyDetailStore.Intent.OnBackClicked)
      }
    }
  }
}
