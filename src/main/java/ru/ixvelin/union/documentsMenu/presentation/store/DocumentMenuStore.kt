/*
 * Declares the main menu's MVI store contract: the intents sent by the screen, the state it
 * renders, and the labels for one-off navigation and errors. State holds the current menu level
 * with its items, the drawer header data (name, server, device id, last sync, online flag), the
 * open dialog, the notification dot, the push sections to mark, and the chosen layout mode.
 * Navigate carries the directions to open, and Error carries the message to show.
 */
package ru.ixvelin.union.documentsMenu.presentation.store

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.common.DrawerScreenType
import ru.ixvelin.union.common.DrawerScreens
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode
import ru.ixvelin.union.pushNotification.domain.entity.PushNotificationSection

/**
 * The store's type parameters are the nested Intent, State and Label classes; DocumentMenuModule
 * builds it through DocumentMenuStoreFactory.
 */
interface DocumentMenuStore :
    Store<DocumentMenuStore.Intent, DocumentMenuStore.State, DocumentMenuStore.Label> {

    /**
     * Intents that carry a payload are data classes and the rest are data objects, so equal
     * intents compare equal.
     */
    sealed class Intent {
        data class OnDocumentClicked(val document: DocumentMenuDomain) : Intent()
        data object OnBackClicked : Intent()
        data class OnDrawerDestinationClick(val type: DrawerScreenType) : Intent()
        data object OnConfirmSyncClicked : Intent()
        data object OnDismissDialog : Intent()
        data object OnDismissSyncDialog : Intent()
        data object OnConfirmLogoutClicked : Intent()
        data object OnNotificationClick : Intent()
        /**
         * Carries the mode the user picked, not a toggle.
         */
        data class OnMenuLayoutModeClick(val mode: DocumentMenuLayoutMode) : Intent()
        data class InventoryInProgressPushCount(val count: Int) : Intent()
        data class BlindInventoryInProgressPushCount(val count: Int) : Intent()
    }

    /**
     * menuDeepLevel 0 is the root menu; a submenu keeps the title of the item that opened it in
     * currentDocumentSection.
     */
    data class State(
        val documents: List<DocumentMenuDomain> = listOf(),
        val loading: Boolean = false,
        val menuDeepLevel: Int = 0,
        @StringRes val currentDocumentSection: Int = R.string.main_property,
        val fullName: String = "",
        val server: String = "",
        val deviceId: String = "",
        val oldSyncData: String = "",
        val isOnlineMode: Boolean = false,
        val drawerList: List<DrawerScreens> = listOf(),
        val dialogType: AlertType? = null,
        val isShowNotification: Boolean = false,
        val markedPushSections: Set<PushNotificationSection> = setOf(),
        val menuLayoutMode: DocumentMenuLayoutMode = DocumentMenuLayoutMode.COMPACT_GRID,
    )

    /**
     * These are plain classes, not data classes, so two labels with the same content are not
     * equal. Each one fills a shared navigation label interface through its overridden property.
     */
    sealed class Label {
        class Navigate(override val directions: NavDirections) : Label(), ForwardNavigationLabel
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
