/*
 * Contract of the equipment-type detail store. The screen can send only a back click. The state
 * holds the loaded type and a loading flag, and the labels ask for an error message or for going
 * back.
 */
package ru.ixvelin.union.equipmentTypeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.equipmentTypeDetail.domain.entity.EquipmentTypeDetailDomain

interface EquipmentTypeDetailStore : Store<EquipmentTypeDetailStore.Intent, EquipmentTypeDetailStore.State, EquipmentTypeDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    data class State(
        val item: EquipmentTypeDetailDomain = EquipmentTypeDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
