/*
 * Builds the search top bar: text the user types goes to SearchViewModel as an intent, and the
 * view model's SendSearchText labels are passed back to the caller through onSearchTextChanged.
 * The field shows the search text from the view model's state. Navigation text, optional action
 * buttons and extra caller content are laid out through SearchableFeatureTopBar.
 */
package ru.ixvelin.union.search.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import ru.ixvelin.union.design.components.BaseFeatureIconActionButton
import ru.ixvelin.union.design.components.SearchableFeatureTopBar
import ru.ixvelin.union.R
import ru.ixvelin.union.search.SearchModule
import ru.ixvelin.union.search.presentation.store.SearchStore
import ru.ixvelin.union.search.presentation.store.SearchViewModel

private const val SEARCH_RESULT_DELAY_MILLIS = 1500L

@Composable
fun SearchToolbar(
    title: String,
    summaryText: String = "",
    onBackClickListener: () -> Unit,
    navigationText: String? = null,
    onSearchClickListener: (() -> Unit)? = null,
    onFilterClickListener: (() -> Unit)? = null,
    onInfoClickListener: (() -> Unit)? = null,
    onSearchTextChanged: (String) -> Unit,
    isShowSearch: Boolean,
    isFilterApplied: Boolean = false,
    viewModel: SearchViewModel = koinViewModel(qualifier = SearchModule.SEARCH_VIEW_MODEL_QUALIFIER),
    isCreateDocument: Boolean? = false,
    onCreateDocumentClickListener: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Lets the running label collector call the newest callback after recomposition without
    // restarting the LaunchedEffect.
    val updatedOnSearchTextChanged by rememberUpdatedState(onSearchTextChanged)

    // Keyed on the view model, so collection restarts only when a different view model instance is
    // passed in.
    LaunchedEffect(viewModel) {
        // collectLatest cancels handling of a previous label if a new one arrives before it
        // finishes.
        viewModel.label.collectLatest { label ->
            handleLabels(
                label = label,
                onSearchTextChanged = updatedOnSearchTextChanged,
            )
        }
    }

    // An empty SearchStore.State() is shown until the state flow delivers its first value.
    val state by viewModel.state.collectAsState(SearchStore.State())

    // With no navigationText, this falls back to the menu string. Because that never equals the
    // back or main-books text, it stays as plain navigation text.
    val navigationLabel = navigationText ?: stringResource(id = R.string.menu)
    val backText = stringResource(id = R.string.back)
    val mainBooksText = stringResource(id = R.string.main_books)
    // "Back" and "main books" labels are shown as header content instead of the navigation text
    val hasCustomNavigation = navigationLabel == backText || navigationLabel == mainBooksText

    // Each keystroke goes straight to the view model with no delay here. The caller hears about
    // text only through the SendSearchText label path, not from this lambda.
    SearchableFeatureTopBar(
        title = title,
        navigationText = if (hasCustomNavigation) "" else navigationLabel,
        backIcon = painterResource(R.drawable.ic_arrow_back),
        searchText = state.searchText,
        searchHint = stringResource(R.string.search_hint),
        searchIcon = painterResource(R.drawable.ic_search_white),
        summaryText = summaryText,
        onBackClickListener = onBackClickListener,
        onSearchTextChanged = { value ->
            viewModel.accept(SearchStore.Intent.OnSearchTextChanged(value))
        },
        headerContentText = if (hasCustomNavigation) navigationLabel else null,
        searchDelayMillis = 0L,
        lineCount = if (navigationLabel == mainBooksText) Int.MAX_VALUE else 1,
        actions = {
            if (onInfoClickListener != null) {
                // Actions appear in a fixed order: info, filter, create, then caller content. Each
                // button appears only when its listener or flag is provided.
                SearchToolbarAction(
                    icon = R.drawable.ic_attention_circle,
                    onClick = onInfoClickListener,
                )
            }
            if (onFilterClickListener != null) {
                // An applied filter both swaps the icon and highlights the button.
                SearchToolbarAction(
                    icon = if (isFilterApplied) R.drawable.filter_selected else R.drawable.ic_filter_white,
                    showBadge = isFilterApplied,
                    onClick = onFilterClickListener,
                )
            }
            if (isCreateDocument == true) {
                // isCreateDocument is nullable, and only an explicit true shows the plus button.
                SearchToolbarAction(
                    icon = R.drawable.ic_plus,
                    onClick = onCreateDocumentClickListener,
                )
            }
            content()
        },
    )
}

/**
 * showBadge is passed on as the button's highlighted state.
 */
@Composable
private fun SearchToolbarAction(
    icon: Int,
    showBadge: Boolean = false,
    onClick: () -> Unit,
) = BaseFeatureIconActionButton(
    icon = painterResource(id = icon),
    onClick = onClick,
    isHighlighted = showBadge,
)

/**
 * Forwards the search text from a SendSearchText label to the given callback.
 */
internal fun handleLabels(
    label: SearchStore.Label,
    onSearchTextChanged: (String) -> Unit
) {
    when (label) {
        is SearchStore.Label.SendSearchText -> {
            onSearchTextChanged(label.searchText)
        }
    }
}

/**
 * Uses the default Koin-provided view model and only the required parameters.
 */
@Preview
@Composable
private fun SearchToolbarPreview() {
    SearchToolbar(
        title = "Title",
        onBackClickListener = {},
        onSearchClickListener = { },
        onSearchTextChanged = { },
        isShowSearch = false,
    )
}
