/*
 * Declares the detail store contract. Back is the only intent, the state holds the loaded rows and
 * a loading flag, and labels report errors or go back.
 */
package ru.ixvelin.union.labelTypeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.labelTypeDetail.domain.entity.LabelTypeDetailDomain

interface LabelTypeDetailStore : Store<LabelTypeDetailStore.Intent, LabelTypeDetailStore.State, LabelTypeDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * Starts with no rows, so the screen shows an empty list until the item arrives.
     */
    data class State(
        val item: LabelTypeDetailDomain = LabelTypeDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
