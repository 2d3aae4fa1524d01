/*
 * Declares the MVIKotlin store contract for the fixed assets classes list screen: the view sends
 * Intents, renders State and reacts to Labels. Intents cover going back, loading more, editing or
 * opening search, and tapping an item. Each Label subtype also implements a core navigation
 * interface so a shared handler can route it. State carries the loaded list with loading, search
 * and end-of-list flags.
 */
package ru.ixvelin.union.fixedAssetsClasses.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.fixedAssetsClasses.domen.entity.FixedAssetsClassDomain
import ru.ixvelin.union.fixedAssetsClasses.presentation.view.FixedAssetsClassesFragmentDirections
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailArguments

interface FixedAssetsClassesStore :
    Store<FixedAssetsClassesStore.Intent, FixedAssetsClassesStore.State, FixedAssetsClassesStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
        object OnLoadNext : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        data class OnItemClicked(val id: String) : Intent()
        object OnSearchClicked : Intent()
    }

    sealed class Label {
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * Built on each access, wrapping the clicked id in FixedAssetsClassDetailArguments for
             * the generated detail destination.
             */
            override val directions: NavDirections
                get() = FixedAssetsClassesFragmentDirections.fixedAssetsClassDetail(
                    FixedAssetsClassDetailArguments(id)
                )
        }

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        object GoBack : Label(), GoBackNavigationLabel
    }

    /**
     * Defaults give the initial screen: nothing loading, an empty list, search hidden with empty
     * text, and the list end not yet reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val fixedAssetsClasses: List<FixedAssetsClassDomain> = listOf(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false
    )
}
