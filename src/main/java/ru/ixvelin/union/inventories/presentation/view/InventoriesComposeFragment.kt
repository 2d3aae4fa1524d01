/*
 * Connects an inventories list screen built with Compose to a store that works with Intent, State
 * and Label types. User actions, back presses and results returned from other screens are each
 * turned into an Intent and passed to accept. Every State handed to renderState rebuilds the
 * screen's content with the current callbacks.
 */
package ru.ixvelin.union.inventories.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult

import ru.ixvelin.union.inventories.InventoriesModule
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnBackClicked
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnCreateDocumentClicked
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnDateArrowClicked
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnFilterClicked
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnFilterResult
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnInventoryClicked
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnInventoryResult
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnLoadNext
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnRefresh
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnSearchClicked
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Intent.OnSearchTextChanged
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.Label
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore.State
import ru.ixvelin.union.inventory.presentation.store.InventoryResult
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class InventoriesComposeFragment :
    BaseComposeFragment<Intent, State, Label>(
        viewModelQualifier = InventoriesModule.INVENTORIES_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Reads the navigation arguments typed as InventoriesComposeFragmentArgs from the fragment's
     * arguments, exposing them to the base class as plain NavArgs.
     */
    override val navArgs: NavArgs by navArgs<InventoriesComposeFragmentArgs>()

    /**
     * Lazy, so a single callback instance is created on first access and reused afterwards.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        // Created enabled, so while registered it catches every back press and leaves the
        // navigation decision to the store's handling of OnBackClicked.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(OnBackClicked)
            }
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent replaces the previous composition, so the screen always reflects only the
        // latest State.
        composeView.setContent {
            InventoriesScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(OnBackClicked) },
                onSearchClickListener = { accept(OnSearchClicked) },
                onFilterClickListener = { accept(OnFilterClicked) },
                onInventoryClickListener = { accept(OnInventoryClicked(it)) },
                onDateArrowClickListener = { accept(OnDateArrowClicked(it)) },
                onSearchTextChanged = {
                    accept(OnSearchTextChanged(it))
                },
                onLoadNext = { accept(OnLoadNext) },
                onRefresh = { accept(OnRefresh) },
                onCreateDocumentClickListener = { accept(OnCreateDocumentClicked) }
            )
        }
    }

    /**
     * The getter builds a new list on each access, each entry pairing a result code and label with
     * a handler that receives the returned object.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                resultCode = "filter result code",
                resultLabel = "filter result label"
            ) {
                (it as SelectParamsResult).params?.let { params -> accept(OnFilterResult(params)) }
            },
            FragmentResult(
                resultCode = "inventory result code",
                resultLabel = "inventory result label"
            ) {
                // Unlike the filter result, this one is always forwarded, so the store decides
                // what to do when dataChanged is false.
                val dataChanged = (it as InventoryResult).dataChanged
                accept(OnInventoryResult(dataChanged))
            },
        )
}
