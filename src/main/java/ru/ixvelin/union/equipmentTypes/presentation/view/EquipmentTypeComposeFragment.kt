/*
 * Hosts the equipment-type list. It turns the system back button and every screen callback into
 * store intents, and it redraws EquipmentTypesScreen with each new state.
 */
package ru.ixvelin.union.equipmentTypes.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.equipmentTypes.EquipmentTypeModule
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore.Intent
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore.Label
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore.State

class EquipmentTypeComposeFragment : BaseComposeFragment<Intent, State, Label>(EquipmentTypeModule.EQUIPMENT_TYPE_VIEW_MODEL_QUALIFIER) {

    /**
     * lazy keeps one callback per fragment instance. It is created enabled, so system back reaches
     * the store as OnBackClicked, the same intent the toolbar arrow sends.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = accept(Intent.OnBackClicked)
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent replaces the composed content on every render, using the latest state.
        composeView.setContent {
            EquipmentTypesScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onItemClickListener = { accept(Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(Intent.OnSearchClicked) },
                onLoadNext = { accept(Intent.OnLoadNext) }
            )
        }
    }
}
