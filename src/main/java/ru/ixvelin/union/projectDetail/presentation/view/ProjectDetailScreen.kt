/*
 * Shows a project's details by passing the state's projectDetail info list and a fixed title to
 * the shared detail info screen. The back callback goes through unchanged.
 */
package ru.ixvelin.union.projectDetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.projectDetail.presentation.store.ProjectDetailStore
import ru.ixvelin.union.ui.DetailInfoScreen

@Composable
fun ProjectDetailScreen(
    state: ProjectDetailStore.State,
    appInsets: AppInsets,
    onBackClicked: () -> Unit
) {
    // The title comes from resources, so it is the same for every project.
    DetailInfoScreen(
        title = stringResource(id = R.string.projects_title),
        listInfo = state.projectDetail.listInfo,
        appInsets = appInsets,
        onBackClicked = onBackClicked
    )
}
