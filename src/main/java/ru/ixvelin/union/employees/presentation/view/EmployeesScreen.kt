/*
 * Renders the employee list by handing the store's state and the fragment's callbacks to the
 * shared SearchPageScreen, which draws the title, search field, paged list and filter button. Each
 * employee becomes a DefaultListItem built with toDefaultItem. A click passes the whole
 * EmployeeDomain back, not just its id.
 */
package ru.ixvelin.union.employees.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.employees.domain.entity.EmployeeDomain
import ru.ixvelin.union.employees.domain.entity.toDefaultItem
import ru.ixvelin.union.employees.presentation.store.EmployeeStore
import ru.ixvelin.union.search.presentation.view.SearchPageScreen
import ru.ixvelin.union.ui.DefaultListItem

@Composable
fun EmployeesScreen(
    state: EmployeeStore.State,
    appInsets: AppInsets,
    onBackClicked: () -> Unit,
    onEmployeeClicked: (EmployeeDomain) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onSearchClicked: () -> Unit,
    onFilterClicked: () -> Unit,
    onLoadNext: () -> Unit
) {
    SearchPageScreen(
        title = stringResource(id = R.string.employees_title),
        items = state.employees,
        key = { it.id },
        itemContent = { item, showDivider -> DefaultListItem(item.toDefaultItem(), { onEmployeeClicked(item) }, showDivider) },
        isShowSearch = state.isShowSearch,
        isLoading = state.isLoading,
        isListEndReached = state.isListEndReached,
        appInsets = appInsets,
        onBackClicked = onBackClicked,
        onSearchTextChanged = onSearchTextChanged,
        onSearchClicked = onSearchClicked,
        onLoadNext = onLoadNext,
        onFilterClicked = onFilterClicked,
        isFilterApplied = state.params.isNotEmpty(),
    )
}
