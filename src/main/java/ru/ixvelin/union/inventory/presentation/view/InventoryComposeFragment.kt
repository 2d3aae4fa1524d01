/*
 * Hosts InventoryScreen in a Compose fragment. Each State from the store is drawn through
 * renderState, and each tap, system back press and picker result goes back to the store as an
 * Intent.
 */
package ru.ixvelin.union.inventory.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.inventory.InventoryModule
import ru.ixvelin.union.inventory.presentation.store.InventoryStore
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.Intent
import ru.ixvelin.union.inventoryLocations.presentation.store.InventoryLocationArguments
import ru.ixvelin.union.inventoryLocations.presentation.view.MultipleLocationsFragment
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

/** The create screen of an inventory document (destination inventoryCreate). */
class InventoryComposeFragment :
    BaseComposeFragment<Intent, InventoryStore.State, InventoryStore.Label>(
        InventoryModule.INVENTORY_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Read from the fragment's arguments by the navArgs delegate on first access.
     */
    override val navArgs: InventoryComposeFragmentArgs by navArgs()

    /**
     * Built on first use and enabled from the start, so every system back press becomes
     * OnBackClicked. That intent asks the store for the exit dialog instead of popping the screen.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(Intent.OnBackClicked)
        }
    }

    /**
     * A getter, so each read builds a new list. The params result is cast to SelectParamsResult
     * and ignored when its params are null. The locations result is cast to
     * InventoryLocationArguments, and a result of another type would throw ClassCastException.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult("select params result code", "select params result", {
                (it as SelectParamsResult).params?.let { params -> accept(Intent.OnParamsChanged(params)) }
            }),
            FragmentResult(
                MultipleLocationsFragment.MULTIPLE_LOCATIONS_RESULT_CODE,
                MultipleLocationsFragment.MULTIPLE_LOCATIONS_RESULT_LABEL,
                { accept(Intent.OnInventoryLocationsChanged(it as InventoryLocationArguments)) }
            )
        )

    /**
     * Sets the content again for each new State. The create button's listener sends
     * OnCreateConfirmed straight away, while showCreateDialog sends OnCreateClicked, which the
     * store handles through checkAndCreate. The drop, save and in-work listeners are empty, so
     * those buttons do nothing here.
     */
    override fun renderState(state: InventoryStore.State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            InventoryScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onDropClickListener = {},
                onInventoryCreateClickListener = { accept(Intent.OnCreateConfirmed) },
                onPageChanged = { accept(Intent.OnPageChanged(it)) },
                onParamClickListener = { accept(Intent.OnParamClicked(it)) },
                onParamCrossClickListener = { accept(Intent.OnParamCrossClicked(it)) },
                onSaveClickListener = {},
                onInWorkClickListener = {},
                onSaveConfirmClickListener = {},
                onSaveDismissClickListener = {},
                onInWorkConfirmClickListener = {},
                onInWorkDismissClickListener = {},
                onAccountingObjectClickListener = { accept(Intent.OnAccountingObjectClicked(it)) },
                onInventoryNomenclatureClickListener = { accept(Intent.OnInventoryNomenclatureClicked(it)) },
                onExitConfirmClickListener = { accept(Intent.OnExitConfirmed) },
                onAlertDismissClickListener = { accept(Intent.OnAlertDismissed) },
                onDropConfirmedClickListener = {},
                onInventoryLocationParamClickListener = { accept(Intent.OnInventoryLocationParamClicked) },
                onInventoryLocationParamsClearClickListener = { accept(Intent.OnInventoryLocationParamsCleared) },
                onInventoryFillClickListener = { accept(Intent.OnFillClicked) },
                onWriteOffParamClickListener = { accept(Intent.OnWriteOffParamClicked(it)) },
                onWrittenOffParamClickListener = { accept(Intent.OnWrittenOffParamClicked(it)) },
                showCreateDialog = { accept(Intent.OnCreateClicked) }
            )
        }
    }
}
