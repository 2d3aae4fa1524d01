/*
 * Declares the contract of an MVIKotlin store for the push notification screen. Intents from the
 * view drive refresh, paging, item clicks and back navigation. State holds the list with loading
 * and end-of-list flags. Labels are one-off events that navigate forward with arguments, go back
 * or report an error. Forward labels compute their NavDirections in getters from the generated
 * fragment directions.
 */
package ru.ixvelin.union.pushNotification.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.example.union_sync_api.PushNotificationEntity
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateArguments
import ru.ixvelin.union.inventory.presentation.store.InventoryArguments
import ru.ixvelin.union.inventory.presentation.store.InventoryOpenSource
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.pushNotification.presentation.view.PushNotificationFragmentDirections
import ru.ixvelin.union.transit.presentation.store.TransitArguments

interface PushNotificationStore :
    Store<PushNotificationStore.Intent, PushNotificationStore.State, PushNotificationStore.Label> {

    sealed class Intent {
        data object GoBack : Intent()
        data object OnRefresh : Intent()
        data object OnLoadNext : Intent()
        class OnNotificationClicked(val item: PushNotificationEntity) : Intent()
        class OnErrorHandled(val throwable: Throwable) : Intent()
    }

    /**
     * The defaults give an empty list, not loading and end not reached, before any load.
     */
    data class State(
        val list: List<PushNotificationEntity> = listOf(),
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        /**
         * Marked with GoBackNavigationLabel instead of carrying directions.
         */
        data object GoBack : Label(), GoBackNavigationLabel
        /**
         * Both inventory labels wrap the same domain object in InventoryArguments marked with the
         * PUSH_NOTIFICATIONS open source, and they differ only in destination.
         */
        class ShowInventoryAccountingObject(val inventory: InventoryCreateDomain) : Label(),
            ForwardNavigationLabel {
            /**
             * Because this is a getter, the directions are built on each read rather than at
             * construction.
             */
            override val directions: NavDirections
                get() = PushNotificationFragmentDirections.toInventoryAccountingObject(
                    InventoryArguments(
                        inventoryDomain = inventory,
                        openSource = InventoryOpenSource.PUSH_NOTIFICATIONS,
                    )
                )
        }

        class ShowInventoryNomenclature(val inventory: InventoryCreateDomain) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = PushNotificationFragmentDirections.toInventoryNomenclature(
                    InventoryArguments(
                        inventoryDomain = inventory,
                        openSource = InventoryOpenSource.PUSH_NOTIFICATIONS,
                    )
                )
        }

        /**
         * The document and transit labels pass their prepared arguments straight to the
         * destination.
         */
        class ShowDocument(val documentCreateArguments: DocumentCreateArguments) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = PushNotificationFragmentDirections
                    .toDocumentCreate(documentCreateArguments)
        }

        class ShowTransit(val transitArguments: TransitArguments) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = PushNotificationFragmentDirections
                    .toTransitCreate(transitArguments)
        }

        /**
         * The message overrides the property required by the DefaultNavigationErrorLabel contract.
         */
        class Error(override val message: String) : Label(),
            DefaultNavigationErrorLabel
    }
}
