/*
 * Shows the project detail screen for the given store state in the ComposeView that the base
 * fragment supplies, and turns back presses into store intents.
 */
package ru.ixvelin.union.projectDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.projectDetail.ProjectDetailModule
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailStore

class ProjectDetailComposeFragment :
    BaseComposeFragment<ProjectDetailStore.Intent, ProjectDetailStore.State, ProjectDetailStore.Label>(
        ProjectDetailModule.PROJECTDETAIL_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * The navArgs delegate builds the generated args class from this fragment's arguments bundle
     * the first time it is read.
     */
    override val navArgs: ProjectDetailComposeFragmentArgs by navArgs()

    override fun renderState(
        state: ProjectDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each state delivery replaces the whole composition content with a screen built from the
        // new state.
        composeView.setContent {
            ProjectDetailScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(ProjectDetailStore.Intent.OnBackClicked) }
            )
        }
    }

}
