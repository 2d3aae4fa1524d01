/*
 * MVI contract of the inventory container store: the only state is a loading flag, two intents
 * come in, and two labels go out for navigation.
 */
package ru.ixvelin.union.inventoryContainer.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateArguments

interface InventoryContainerStore :
    Store<InventoryContainerStore.Intent, InventoryContainerStore.State, InventoryContainerStore.Label> {

    data class State(
        val isLoading: Boolean = false,
    )

    sealed class Intent {
        object OnBackClicked : Intent()

        /**
         * Carries the domain object, while the label of the same name carries
         * InventoryCreateArguments instead.
         */
        data class ShowInventoryCreate(val inventoryCreate: InventoryCreateDomain) : Intent()
    }

    sealed class Label {
        data class ShowInventoryCreate(
            val inventoryCreateArguments: InventoryCreateArguments,
        ) : Label()

        /**
         * Also a GoBackNavigationLabel, so code typed against that interface accepts it.
         */
        object GoBack : Label(), GoBackNavigationLabel
    }
}
