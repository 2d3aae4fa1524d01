/*
 * Hosts the equipment-type detail screen and passes the detail module's qualifier to the base
 * fragment. Each new state is drawn by setting EquipmentTypeDetailScreen as the content, and the
 * toolbar back button reaches the store as OnBackClicked.
 */
package ru.ixvelin.union.equipmentTypeDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.equipmentTypeDetail.EquipmentTypeDetailModule
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore

class EquipmentTypeDetailComposeFragment :
    BaseComposeFragment<EquipmentTypeDetailStore.Intent, EquipmentTypeDetailStore.State, EquipmentTypeDetailStore.Label>(
        EquipmentTypeDetailModule.EQUIPMENT_TYPE_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * These are the args that the module's viewModel definition destructures, so the two types
     * must match.
     */
    override val navArgs by navArgs<EquipmentTypeDetailComposeFragmentArgs>()

    override fun renderState(
        state: EquipmentTypeDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            EquipmentTypeDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(EquipmentTypeDetailStore.Intent.OnBackClicked) }
            )
        }
    }
}
