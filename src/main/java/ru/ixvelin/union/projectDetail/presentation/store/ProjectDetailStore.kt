/*
 * Declares the MVIKotlin store contract for the project detail screen. Its state holds a loading
 * flag and the loaded detail. It takes one back-click intent and emits a label either to go back
 * or to report an error.
 */
package ru.ixvelin.union.projectDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.projectDetail.domain.entity.ProjectDetailDomain

interface ProjectDetailStore :
    Store<ProjectDetailStore.Intent, ProjectDetailStore.State, ProjectDetailStore.Label> {

    /**
     * Before anything loads, the defaults describe an idle screen with no info rows.
     */
    data class State(
        val isLoading: Boolean = false,
        val projectDetail: ProjectDetailDomain = ProjectDetailDomain(emptyList())
    )

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    sealed class Label {
        /**
         * The error text comes through the message property of DefaultNavigationErrorLabel.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
