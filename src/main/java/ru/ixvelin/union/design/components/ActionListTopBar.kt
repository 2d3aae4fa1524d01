/*
 * ActionListTopBar builds a list-screen header by filling BaseFeatureTopBar with fixed contents.
 * The navigation slot holds a text back button with the back icon, and the actions slot holds
 * three icon buttons in the order sort, filter, create. Each click is passed straight to its
 * lambda. Only the filter button derives extra state from the parameters, and the title always
 * uses listTopBarTitle16 with 16dp horizontal padding.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.design.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.design.theme.AppTypography

/**
 * Единый top bar для списочных экранов.
 *
 * - слева text back;
 * - справа icon actions: sort / filter / create.
 */
@Composable
fun ActionListTopBar(
    title: String,
    navigationText: String,
    onNavigationClick: () -> Unit,
    onSortClick: () -> Unit,
    onFilterClick: () -> Unit,
    onCreateClick: () -> Unit,
    modifier: Modifier = Modifier,
    sortContentDescription: String? = null,
    filterContentDescription: String? = null,
    createContentDescription: String? = null,
    isFilterApplied: Boolean = false,
    filterBadgeCount: Int = 0,
) {
    // The filter badge text comes only from positive counts. A count of 3 gives the badge "3" and
    // the highlight. A count of 0 or below gives null, so there is no badge, and the button is
    // highlighted only if isFilterApplied is true.
    BaseFeatureTopBar(
        title = title,
        modifier = modifier,
        titleStyle = AppTypography.listTopBarTitle16,
        titleContentPadding = PaddingValues(horizontal = 16.dp),
        navigation = {
            BaseFeatureTextBackButton(
                icon = painterResource(R.drawable.ic_top_bar_back),
                text = navigationText,
                onClick = onNavigationClick
            )
        },
        actions = {
            BaseFeatureIconActionButton(
                icon = painterResource(R.drawable.ic_top_bar_sort),
                onClick = onSortClick,
                contentDescription = sortContentDescription
            )

            // Фильтр подсвечивается, если он применён или есть счётчик
            BaseFeatureIconActionButton(
                icon = painterResource(R.drawable.ic_top_bar_filter),
                onClick = onFilterClick,
                contentDescription = filterContentDescription,
                isHighlighted = isFilterApplied || filterBadgeCount > 0,
                badgeText = filterBadgeCount.takeIf { it > 0 }?.toString()
            )

            BaseFeatureIconActionButton(
                icon = painterResource(R.drawable.ic_top_bar_add),
                onClick = onCreateClick,
                contentDescription = createContentDescription
            )
        }
    )
}

/**
 * The preview sets sample Russian strings and no-op handlers and leaves the filter parameters at
 * their defaults.
 */
@Preview(name = "List Top Bar Light", showBackground = true)
@Composable
private fun ActionListTopBarPreview() {
    AppTheme {
        // With the defaults, isHighlighted is false and badgeText is null, so the preview shows
        // only the plain filter icon.
        ActionListTopBar(
            title = "Мои заказы",
            navigationText = "Меню",
            onNavigationClick = {},
            onSortClick = {},
            onFilterClick = {},
            onCreateClick = {},
            sortContentDescription = "Сортировка",
            filterContentDescription = "Фильтры",
            createContentDescription = "Создать заказ"
        )
    }
}
