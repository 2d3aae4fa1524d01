/*
 * Declares the MVIKotlin store contract for a fixed assets class detail screen. The state holds
 * the loaded detail and a loading flag, the only intent is a back click, and the labels signal
 * either an error or going back.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel

import ru.ixvelin.union.fixedAssetsClassesDetail.domain.entity.FixedAssetsClassDetailDomain

interface FixedAssetsClassDetailStore :
    Store<FixedAssetsClassDetailStore.Intent, FixedAssetsClassDetailStore.State, FixedAssetsClassDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    data class State(
        val fixedAssetsClassDetail: FixedAssetsClassDetailDomain = FixedAssetsClassDetailDomain(),
        val isLoading: Boolean = false
    )

    sealed class Label {
        /**
         * Error carries the message text through the shared DefaultNavigationErrorLabel type.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        object GoBack : Label(), GoBackNavigationLabel
    }
}
