/*
 * Defines the MVI contract for the store detail screen. Its only intent is a back click, its state
 * holds the detail rows and a loading flag, and its labels ask to go back or to show an error
 * message.
 */
package ru.ixvelin.union.storesDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.storesDetail.domain.entity.StoresDetailDomain

interface StoresDetailStore :
    Store<StoresDetailStore.Intent, StoresDetailStore.State, StoresDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * The default state has no rows and is not loading.
     */
    data class State(
        val store: StoresDetailDomain = StoresDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }
}
