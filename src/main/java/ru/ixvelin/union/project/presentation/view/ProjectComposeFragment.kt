/*
 * Hosts the projects screen in a Compose view. For each state passed to renderState, the view's
 * content is replaced with ProjectScreen, and every user callback is forwarded to the store as the
 * matching Intent.
 */
package ru.ixvelin.union.project.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.project.ProjectModule
import ru.ixvelin.union.project.presentation.store.ProjectStore

/**
 * Compose screen wrapper.
 */
internal class ProjectComposeFragment :
    BaseComposeFragment<ProjectStore.Intent, ProjectStore.State, ProjectStore.Label>(
        viewModelQualifier = ProjectModule.PROJECT_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Each call replaces the view's content, so the UI reflects only the state passed in.
     */
    override fun renderState(
        state: ProjectStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) = composeView.setContent {
        ProjectScreen(
            state = state,
            appInsets = appInsets,
            onBackClickListener = { accept(ProjectStore.Intent.OnBackClicked) },
            onItemClickListener = { accept(ProjectStore.Intent.OnItemClicked(it.id)) },
            onSearchTextChanged = { accept(ProjectStore.Intent.OnSearchTextChanged(it)) },
            onSearchClickListener = { accept(ProjectStore.Intent.OnSearchClicked) },
            onLoadNext = {accept(ProjectStore.Intent.OnLoadNext) },
        )
    }

}
