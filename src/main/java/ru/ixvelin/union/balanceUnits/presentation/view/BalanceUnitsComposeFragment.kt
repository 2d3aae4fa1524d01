/*
 * Hosts the balance-units screen in a Compose-based fragment tied to the store contract through
 * its base class and a qualified view model. User actions on the screen and the system back button
 * become store intents passed to accept. Each state given to renderState is drawn by setting
 * BalanceUnitsScreen as the ComposeView content.
 */
package ru.ixvelin.union.balanceUnits.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.balanceUnits.BalanceUnitsModule
import ru.ixvelin.union.balanceUnits.presentation.store.BalanceUnitsStore

class BalanceUnitsComposeFragment : BaseComposeFragment<BalanceUnitsStore.Intent, BalanceUnitsStore.State, BalanceUnitsStore.Label>(
    viewModelQualifier = BalanceUnitsModule.BALANCE_UNITS_VIEW_MODEL_QUALIFIER,
) {
    /**
     * The callback is created lazily, so it is built once on first access. Passing true enables it
     * at once, so system back presses go through OnBackClicked, the same path as the on-screen
     * back button.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(BalanceUnitsStore.Intent.OnBackClicked)
        }
    }

    override fun renderState(
        state: BalanceUnitsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) {
        // Each call replaces the view's content with a composition built from the given state.
        composeView.setContent {
            BalanceUnitsScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(BalanceUnitsStore.Intent.OnBackClicked) },
                onItemClickListener = { accept(BalanceUnitsStore.Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(BalanceUnitsStore.Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(BalanceUnitsStore.Intent.OnSearchClicked) },
                onLoadNext = { accept(BalanceUnitsStore.Intent.OnLoadNext) },
            )
        }
    }

}
