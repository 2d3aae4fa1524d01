/*
 * Shows a paged list of projects under a search toolbar, inside the app theme and padded by the
 * system insets. ProjectScreen reads the store state and passes each callback through unchanged.
 * Content draws the rows, a bottom spacer and an optional progress row. It hands the scroll
 * position and the loading flags to a paging helper that is given onLoadNext. All data comes from
 * the caller; the only state kept here is the remembered scroll position.
 */
package ru.ixvelin.union.project.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets
import com.pritatro.utils.paging.subscribePagingListIndex

import ru.ixvelin.union.R
import ru.ixvelin.union.project.domain.entity.ProjectDomain
import ru.ixvelin.union.project.domain.entity.toDefaultItem
import ru.ixvelin.union.project.presentation.store.ProjectStore
import ru.ixvelin.union.search.presentation.view.SearchToolbar
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun ProjectScreen(
    state: ProjectStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onItemClickListener: (ProjectDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClickListener: () -> Unit,
    onLoadNext: () -> Unit
) {
    AppTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = appInsets.topInset.dp)
        ) {
            SearchToolbar(
                title = stringResource(id = R.string.projects_title),
                navigationText = stringResource(id = R.string.main_books),
                onBackClickListener = onBackClickListener,
                onSearchClickListener = onSearchClickListener,
                onSearchTextChanged = onSearchTextChanged,
                isShowSearch = state.isShowSearch
            )
            // Only the bottom inset goes to Content. There it becomes trailing space inside the
            // list rather than outer padding, so rows can scroll behind the navigation bar.
            Content(
                projects = state.projects,
                onItemClickListener = onItemClickListener,
                navBarPadding = appInsets.bottomInset,
                isLoading = state.isLoading,
                isEndReached = state.isListEndReached,
                onLoadNext = onLoadNext
            )
        }
    }
}

@Composable
private fun Content(
    projects: List<ProjectDomain>,
    onItemClickListener: (ProjectDomain) -> Unit,
    navBarPadding: Int,
    isLoading: Boolean,
    isEndReached: Boolean,
    onLoadNext: () -> Unit,
) {
    // The same remembered state drives both the LazyColumn and the paging effect, so the effect
    // reads the real scroll position.
    val listState = rememberLazyListState()
    LazyColumn(
        state = listState
    ) {
        // Rows are keyed by project id, so they keep their identity when pages are appended; lazy
        // list keys must be unique, so duplicate ids are not allowed. Every row but the last gets
        // a divider: with 3 items, indices 0 and 1 get one and index 2 does not.
        itemsIndexed(items = projects, key = { _, item -> item.id }) { index, project ->
            val showDivider = projects.lastIndex != index
            DefaultListItem(
                item = project.toDefaultItem(),
                onClick = { onItemClickListener(project) },
                showDivider = showDivider
            )
        }
        item {
            //для добавления переосенного отступа в конец списка
            Spacer(modifier = Modifier.height(navBarPadding.dp))
        }
        // The spinner row comes after the spacer, so while loading it shows below the inset space.
        if (isLoading) {
            item {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }
    }
    // Restarts when the first visible index, the list size or the loading and end flags change,
    // so the check uses the current values.
    LaunchedEffect(listState.firstVisibleItemIndex, projects.size, isLoading, isEndReached) {
        // listSize counts only project rows, not the spacer or spinner items in the LazyColumn.
        subscribePagingListIndex(
            listState = listState,
            listSize = projects.size,
            isLoading = isLoading,
            isListEndReached = isEndReached,
            onLoadNext = onLoadNext
        )
    }
}

@Preview
@Composable
fun ProjectScreenPreview() {
    // Renders with a default state and no-op callbacks.
    ProjectScreen(
        state = ProjectStore.State(),
        appInsets = AppInsets(),
        onBackClickListener = {},
        onItemClickListener = {},
        onSearchTextChanged = {},
        onSearchClickListener = {},
        onLoadNext = {}
    )
}
