/*
 * Hosts the reserves list. It obtains its store through the view model qualifier and turns screen
 * callbacks and system back into intents. It passes the filter screen's result back to the store
 * as OnFilterResult.
 */
package ru.ixvelin.union.reserves.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.reserves.ReservesModule
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.Intent
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.Label
import ru.ixvelin.union.reserves.presentation.store.ReservesStore.State
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class ReservesComposeFragment :
    BaseComposeFragment<Intent, State, Label>(ReservesModule.RESERVES_VIEW_MODEL_QUALIFIER) {

    override val navArgs: ReservesComposeFragmentArgs by navArgs()

    /**
     * The callback is always enabled, so system back never pops the screen directly. The store
     * decides between closing search and publishing GoBack.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // Content is set again on every state, and the callbacks are rebuilt each time.
        composeView.setContent {
            ReservesScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(Intent.OnBackClicked) },
                onReserveClicked = { accept(Intent.OnReserveClicked(it.id)) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onSearchClicked = { accept(Intent.OnSearchClicked) },
                onFilterClicked = { accept(Intent.OnFilterClicked) },
                onLoadNext = { accept(Intent.OnLoadNext) }
            )
        }
    }

    /**
     * The filter screen's result is matched by this code and label. A result whose params are null
     * is ignored and leaves the current filter in place. The cast throws if a result of another
     * type arrives under these keys.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                resultCode = "filter result code",
                resultLabel = "filter result label",
                resultAction = { result ->
                    (result as SelectParamsResult).params?.let { accept(Intent.OnFilterResult(it)) }
                }
            )
        )
}
