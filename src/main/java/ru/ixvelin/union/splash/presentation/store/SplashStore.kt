package ru.ixvelin.union.splash.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments
import ru.ixvelin.union.splash.presentation.view.SplashComposeFragmentDirections
import ru.ixvelin.union.syncAll.presentation.store.SyncAllArguments
import ru.ixvelin.union.theme.domain.entity.Medias

/**
 * The splash shows the brand while the store picks where the app goes on: to the server and
 * login steps, to the first sync, or to the main menu.
 */
interface SplashStore : Store<SplashStore.Intent, SplashStore.State, SplashStore.Label> {

    /** The splash takes no input. */
    sealed class Intent

    data class State(
        val medias: Medias = Medias(logo = null, header = null)
    )

    sealed class Label : ForwardNavigationLabel {
        data object ShowAuth : Label() {
            override val directions: NavDirections
                get() = SplashComposeFragmentDirections.toAuth(AuthContainerArguments(isShowBackButton = false))
        }

        data object ShowSyncAll : Label() {
            override val directions: NavDirections
                get() = SplashComposeFragmentDirections.toSyncAll(SyncAllArguments(false))
        }

        data object ShowDocumentsMenu : Label() {
            override val directions: NavDirections
                get() = SplashComposeFragmentDirections.toDocumentsMenu()
        }
    }
}
