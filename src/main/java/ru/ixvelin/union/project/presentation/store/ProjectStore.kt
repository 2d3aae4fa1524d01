/*
 * Declares the MVI store contract for the projects screen: the UI sends Intent values, renders
 * each emitted State, and treats Label values as one-off navigation or error events. ShowDetail
 * turns a project id into navigation directions toward the detail screen.
 */
package ru.ixvelin.union.project.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.project.domain.entity.ProjectDomain
import ru.ixvelin.union.project.presentation.view.ProjectComposeFragmentDirections
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailArguments

interface ProjectStore : Store<ProjectStore.Intent, ProjectStore.State, ProjectStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnItemClicked(val id: String) : Intent()
        object OnLoadNext : Intent()
        object OnSearchClicked : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
    }

    /**
     * The defaults describe the first render: not loading, an empty list, search hidden with empty
     * text, and the end of the list not yet reached.
     */
    data class State(
        val isLoading: Boolean = false,
        val projects: List<ProjectDomain> = listOf(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false
    )

    sealed class Label {
        object GoBack : Label(), GoBackNavigationLabel
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * Computed on each read, so the directions always carry the id held by this label.
             */
            override val directions: NavDirections
                get() = ProjectComposeFragmentDirections.toProjectDetail(
                    ProjectDetailArguments(id = id)
                )
        }

        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
    }

}
