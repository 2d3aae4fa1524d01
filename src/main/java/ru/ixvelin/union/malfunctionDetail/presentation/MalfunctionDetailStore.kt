/*
 * Declares the MVIKotlin store contract for the malfunction detail screen: the intents the
 * fragment sends, the one-off labels it reacts to, and the state it renders.
 */
package ru.ixvelin.union.malfunctionDetail.presentation

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain
import ru.ixvelin.union.manual.ParamDomain

interface MalfunctionDetailStore :
    Store<MalfunctionDetailStore.Intent, MalfunctionDetailStore.State, MalfunctionDetailStore.Label> {

    sealed class Intent {
        data object OnBackClicked : Intent()

        class OnParamChanged(val param: ParamDomain) : Intent()

        data object OnSaveClicked : Intent()
    }

    sealed class Label {
        /**
         * The directions are built on every read through the generated toList action.
         */
        object GoBack : Label(), ForwardNavigationLabel {
            override val directions: NavDirections get() =
                MalfunctionDetailFragmentDirections.toList()
        }

        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }

    /**
     * The defaults give a non-loading state with no domain and no params until the store fills
     * them in.
     */
    data class State(
        val domain: MalfunctionDomain? = null,

        val listInfo: List<ObjectInfoDomain> = emptyList(),

        val isLoading: Boolean = false,
        val params: List<ParamDomain> = emptyList()
    )
}
