/*
 * Hosts the stores screen in Compose: each rendered State is passed to StoresScreen, and every UI
 * callback, including the system back button, is turned into a StoresStore intent through accept.
 */
package ru.ixvelin.union.stores.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.stores.StoresModule
import ru.ixvelin.union.stores.presentation.store.StoresStore

internal class StoresComposeFragment :
    BaseComposeFragment<StoresStore.Intent, StoresStore.State, StoresStore.Label>(
        StoresModule.STORES_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Created lazily and enabled from the start, so a system back press goes through the same
     * OnBackClicked intent as the on-screen back button.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(StoresStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: StoresStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            StoresScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(StoresStore.Intent.OnBackClicked) },
                onItemClickListener = { accept(StoresStore.Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(StoresStore.Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(StoresStore.Intent.OnSearchClicked) },
                onLoadNext = { accept(StoresStore.Intent.OnLoadNext) }
            )
        }
    }

}
