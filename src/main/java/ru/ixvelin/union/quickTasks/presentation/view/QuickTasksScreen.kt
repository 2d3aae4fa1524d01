/*
 * Builds the quick-task list screen in Compose from one store state snapshot: a top bar, a paged
 * list of tasks, and bottom sheets for sorting and filtering. The screen keeps no state of its
 * own; every user action leaves through a listener lambda, and any change (open sheets, draft
 * sort, draft filters, expanded section, loading sections) must come back as a new State. The
 * sheets read the draft values (draftSort, draftFilters), while the top bar badge reads the
 * applied state.filters. Private helpers turn domain enums and filter values into design-system
 * models, and option clicks send string ids back to the caller.
 */
package ru.ixvelin.union.quickTasks.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionListFilterOption
import ru.ixvelin.union.design.components.ActionListFilterSection
import ru.ixvelin.union.design.components.ActionListFilterSheet
import ru.ixvelin.union.design.components.ActionListSortDirection
import ru.ixvelin.union.design.components.ActionListSortOption
import ru.ixvelin.union.design.components.ActionListSortSheet
import ru.ixvelin.union.design.components.ActionListTopBar
import ru.ixvelin.union.design.feature.repairRequestList.RepairRequestListContent
import ru.ixvelin.union.design.feature.repairRequestList.RepairRequestListItemUi
import ru.ixvelin.union.design.feature.repairRequestList.RepairRequestSeverityStyle
import ru.ixvelin.union.design.feature.repairRequestList.RepairRequestStatusStyle
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.quickTasks.domain.QuickTaskFilterValue
import ru.ixvelin.union.quickTasks.domain.QuickTaskPriority
import ru.ixvelin.union.quickTasks.domain.QuickTaskSort
import ru.ixvelin.union.quickTasks.domain.QuickTaskSortDirection
import ru.ixvelin.union.quickTasks.domain.QuickTaskSorting
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus
import ru.ixvelin.union.quickTasks.presentation.store.QuickTaskFilterSection
import ru.ixvelin.union.quickTasks.presentation.store.QuickTasksStore
import ru.ixvelin.union.utils.getDateAndTimeStringFormat

/**
 * Stateless entry point: each callback is passed unchanged to a child component, and the body only
 * maps state into UI models. The inset values are wrapped with .dp, so they are read as
 * density-independent numbers, not pixels.
 */
@Composable
fun QuickTasksScreen(
    state: QuickTasksStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit,
    onTaskClickListener: (String) -> Unit,
    onSortClickListener: () -> Unit,
    onSortOptionClickListener: (QuickTaskSort) -> Unit,
    onSortDismissListener: () -> Unit,
    onSortApplyListener: () -> Unit,
    onFilterClickListener: () -> Unit,
    onFilterDismissListener: () -> Unit,
    onFilterSectionClickListener: (QuickTaskFilterSection) -> Unit,
    onFilterOptionClickListener: (QuickTaskFilterSection, String) -> Unit,
    onFilterOptionsLoadNextListener: (QuickTaskFilterSection) -> Unit,
    onFiltersResetListener: () -> Unit,
    onFiltersApplyListener: () -> Unit,
    onCreateTaskClickListener: () -> Unit,
    onLoadNext: () -> Unit,
) {
    AppTheme {
        // The Box applies the system insets once for everything inside it; the two sheets are
        // declared after the Scaffold, so Box draws them on top of the list.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp,
                ),
        ) {
            // The list keeps only QuickTaskItemView entries, so other view kinds in
            // state.quickTasks are dropped here, while totalCount is passed through as given. When
            // countByStatus is null, activeStatusCounts is null; otherwise every status gets an
            // entry keyed by its enum name, and a missing key counts as 0. For example, counts
            // {"CREATED": 3} give CREATED → 3 and the other five styles → 0. The filter badge is
            // marked applied only when activeCount is above zero.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    ActionListTopBar(
                        title = stringResource(R.string.quick_tasks),
                        navigationText = stringResource(R.string.menu),
                        onNavigationClick = onBackClickListener,
                        onSortClick = onSortClickListener,
                        onFilterClick = onFilterClickListener,
                        onCreateClick = onCreateTaskClickListener,
                        sortContentDescription = stringResource(R.string.quick_tasks_sort),
                        filterContentDescription = stringResource(R.string.quick_tasks_filter),
                        createContentDescription = stringResource(R.string.quick_tasks_create),
                        isFilterApplied = state.filters.activeCount > 0,
                        filterBadgeCount = state.filters.activeCount,
                    )
                },
                backgroundColor = AppTheme.colors.canvas,
            ) { contentPadding ->
                RepairRequestListContent(
                    items = state.quickTasks
                        .filterIsInstance<QuickTaskView.QuickTaskItemView>()
                        .map { view -> view.toRepairRequestListItemUi() },
                    totalCount = state.totalCount,
                    isLoading = state.isLoading,
                    isListEndReached = state.isListEndReached,
                    onItemClick = onTaskClickListener,
                    onLoadNext = onLoadNext,
                    modifier = Modifier.padding(contentPadding),
                    activeStatusCounts = state.countByStatus?.let { counts ->
                        QuickTaskStatus.entries.associate { status ->
                            status.toRepairRequestStatusStyle() to (counts[status.name] ?: 0L)
                        }
                    },
                )
            }

            // The sort sheet shows draftSort, not an applied sort, so option taps can change the
            // highlight before the store handles apply or dismiss.
            ActionListSortSheet(
                visible = state.isSortMenuOpen,
                title = stringResource(R.string.quick_tasks_sort),
                closeText = stringResource(R.string.common_close),
                options = quickTaskSortOptions(
                    sorting = state.draftSort,
                    onSortOptionClick = onSortOptionClickListener,
                ),
                onDismiss = onSortDismissListener,
                onApply = onSortApplyListener,
            )

            // The filter sheet's sections are rebuilt from the whole state on each recomposition,
            // covering selection, expansion, paging flags and loaded options.
            ActionListFilterSheet(
                isVisible = state.isFilterMenuOpen,
                title = stringResource(R.string.quick_tasks_filters_title),
                closeContentDescription = stringResource(R.string.common_drop),
                showContentDescription = stringResource(R.string.quick_tasks_filters_show),
                sections = quickTaskFilterSections(
                    state = state,
                    onFilterSectionClick = onFilterSectionClickListener,
                    onFilterOptionClick = onFilterOptionClickListener,
                    onFilterOptionsLoadNext = onFilterOptionsLoadNextListener,
                ),
                onDismiss = onFilterDismissListener,
                onReset = onFiltersResetListener,
                onApply = onFiltersApplyListener,
            )
        }
    }
}

/**
 * Returns six sections in a fixed display order. Author, executor, accounting object and
 * malfunction severity use options loaded into state.filterOptions, while priority and status are
 * built from their enums.
 */
@Composable
private fun quickTaskFilterSections(
    state: QuickTasksStore.State,
    onFilterSectionClick: (QuickTaskFilterSection) -> Unit,
    onFilterOptionClick: (QuickTaskFilterSection, String) -> Unit,
    onFilterOptionsLoadNext: (QuickTaskFilterSection) -> Unit,
): List<ActionListFilterSection> {
    // Selection is read from draftFilters, so a toggled option shows as selected at once, before
    // any apply.
    val filters = state.draftFilters
    // Status options use the enum name as their id, which is the same key that countByStatus uses;
    // priority options use priority.id instead.
    val statuses = QuickTaskStatus.entries.map { status ->
        ActionListFilterOption(
            label = stringResource(status.textId),
            isSelected = filters.statusIds.contains(status.name),
            onClick = { onFilterOptionClick(QuickTaskFilterSection.STATUS, status.name) },
        )
    }
    val priorities = QuickTaskPriority.entries.map { priority ->
        ActionListFilterOption(
            label = stringResource(priority.textId),
            isSelected = filters.priorityIds.contains(priority.id),
            onClick = { onFilterOptionClick(QuickTaskFilterSection.PRIORITY, priority.id) },
        )
    }

    // A section with no entry in filterOptions gets an empty list through orEmpty, so it is still
    // listed, just with no options.
    return listOf(
        filterSection(
            title = stringResource(R.string.quick_tasks_filter_author),
            section = QuickTaskFilterSection.AUTHOR,
            options = state.filterOptions[QuickTaskFilterSection.AUTHOR].orEmpty().mapToFilterOptions(
                selectedIds = filters.authorIds,
                section = QuickTaskFilterSection.AUTHOR,
                onClick = onFilterOptionClick,
            ),
            state = state,
            onSectionClick = onFilterSectionClick,
            onLoadNext = onFilterOptionsLoadNext,
        ),
        filterSection(
            title = stringResource(R.string.quick_tasks_filter_executor),
            section = QuickTaskFilterSection.EXECUTOR,
            options = state.filterOptions[QuickTaskFilterSection.EXECUTOR].orEmpty().mapToFilterOptions(
                selectedIds = filters.executorIds,
                section = QuickTaskFilterSection.EXECUTOR,
                onClick = onFilterOptionClick,
            ),
            state = state,
            onSectionClick = onFilterSectionClick,
            onLoadNext = onFilterOptionsLoadNext,
        ),
        filterSection(
            title = stringResource(R.string.quick_tasks_filter_accounting_object),
            section = QuickTaskFilterSection.ACCOUNTING_OBJECT,
            options = state.filterOptions[QuickTaskFilterSection.ACCOUNTING_OBJECT].orEmpty()
                .mapToFilterOptions(
                    selectedIds = filters.accountingObjectIds,
                    section = QuickTaskFilterSection.ACCOUNTING_OBJECT,
                    onClick = onFilterOptionClick,
                ),
            state = state,
            onSectionClick = onFilterSectionClick,
            onLoadNext = onFilterOptionsLoadNext,
        ),
        filterSection(
            title = stringResource(R.string.quick_tasks_filter_malfunction_severity),
            section = QuickTaskFilterSection.MALFUNCTION_SEVERITY,
            options = state.filterOptions[QuickTaskFilterSection.MALFUNCTION_SEVERITY]
                .orEmpty()
                .mapToFilterOptions(
                    selectedIds = filters.malfunctionSeverityIds,
                    section = QuickTaskFilterSection.MALFUNCTION_SEVERITY,
                    onClick = onFilterOptionClick,
                ),
            state = state,
            onSectionClick = onFilterSectionClick,
            onLoadNext = onFilterOptionsLoadNext,
        ),
        filterSection(
            title = stringResource(R.string.quick_tasks_filter_priority),
            section = QuickTaskFilterSection.PRIORITY,
            options = priorities,
            state = state,
            onSectionClick = onFilterSectionClick,
            onLoadNext = onFilterOptionsLoadNext,
        ),
        filterSection(
            title = stringResource(R.string.manual_task_status),
            section = QuickTaskFilterSection.STATUS,
            options = statuses,
            state = state,
            onSectionClick = onFilterSectionClick,
            onLoadNext = onFilterOptionsLoadNext,
        ),
    )
}

/**
 * Wraps one section with the shared per-section state. Only the section equal to
 * expandedFilterSection is expanded, so at most one is open at a time. Loading and end-of-list
 * flags come from membership in the two state sets. The enum-backed priority and status sections
 * get the same load-next wiring.
 */
@Composable
private fun filterSection(
    title: String,
    section: QuickTaskFilterSection,
    options: List<ActionListFilterOption>,
    state: QuickTasksStore.State,
    onSectionClick: (QuickTaskFilterSection) -> Unit,
    onLoadNext: (QuickTaskFilterSection) -> Unit,
): ActionListFilterSection {
    return ActionListFilterSection(
        title = title,
        isExpanded = state.expandedFilterSection == section,
        options = options,
        onClick = { onSectionClick(section) },
        loadMoreText = stringResource(R.string.quick_tasks_filters_load_more),
        isLoading = section in state.loadingFilterSections,
        isEndReached = section in state.endReachedFilterSections,
        onLoadNext = { onLoadNext(section) },
    )
}

/**
 * Labels come from each value's name, and selection is by id membership. Two values that share an
 * id both show as selected and toggle the same id.
 */
private fun List<QuickTaskFilterValue>.mapToFilterOptions(
    selectedIds: Set<String>,
    section: QuickTaskFilterSection,
    onClick: (QuickTaskFilterSection, String) -> Unit,
): List<ActionListFilterOption> {
    return map { option ->
        ActionListFilterOption(
            label = option.name,
            isSelected = option.id in selectedIds,
            onClick = { onClick(section, option.id) },
        )
    }
}

/**
 * The list order here is the order of rows in the sheet. Only the row matching sorting.sort
 * carries a direction; every other row gets null. For example, a draft of AUTHOR with DESCENDING
 * gives the author row DESCENDING and the other four rows null.
 */
@Composable
private fun quickTaskSortOptions(
    sorting: QuickTaskSorting,
    onSortOptionClick: (QuickTaskSort) -> Unit,
): List<ActionListSortOption> {
    return listOf(
        QuickTaskSort.CREATION_DATE to R.string.quick_tasks_sort_creation_date,
        QuickTaskSort.AUTHOR to R.string.quick_tasks_sort_author,
        QuickTaskSort.MALFUNCTION_SEVERITY to R.string.quick_tasks_sort_malfunction_severity,
        QuickTaskSort.PRIORITY to R.string.quick_tasks_sort_priority,
        QuickTaskSort.EXECUTOR to R.string.quick_tasks_sort_executor,
    ).map { (sort, textId) ->
        ActionListSortOption(
            title = stringResource(textId),
            direction = if (sort == sorting.sort) sorting.direction.toDesignDirection() else null,
            onClick = { onSortOptionClick(sort) },
        )
    }
}

/**
 * One-to-one mapping of domain direction to design direction. Because the when has no else branch,
 * adding a direction value will not compile until it is mapped here.
 */
private fun QuickTaskSortDirection.toDesignDirection(): ActionListSortDirection {
    return when (this) {
        QuickTaskSortDirection.ASCENDING -> ActionListSortDirection.ASCENDING
        QuickTaskSortDirection.DESCENDING -> ActionListSortDirection.DESCENDING
    }
}

/**
 * Converts one task into a list row. Resource strings are resolved during composition, so the
 * conversion must run inside a composable.
 */
@Composable
private fun QuickTaskView.QuickTaskItemView.toRepairRequestListItemUi(): RepairRequestListItemUi {
    // A severity naming a total failure is shown as critical; a missing one is not
    val isCritical = malfunctionSeverity
        ?.contains(stringResource(R.string.quick_task_severity_total_failure), ignoreCase = true) == true
    // A null number becomes an empty string. A date of 0 or less counts as absent, so it gives an
    // empty createdAt instead of a formatted time. A null viewed counts as viewed, and only an
    // explicit false marks the row as unviewed.
    return RepairRequestListItemUi(
        id = id,
        number = number.orEmpty(),
        createdAt = date.takeIf { it > 0L }?.getDateAndTimeStringFormat().orEmpty(),
        statusText = stringResource(taskStatus.textId),
        statusStyle = taskStatus.toRepairRequestStatusStyle(),
        severity = malfunctionSeverity,
        severityStyle = if (isCritical) {
            // Chosen only when the severity text contains the total-failure resource string,
            // compared without regard to case.
            RepairRequestSeverityStyle.CRITICAL
        } else {
            // Covers every other case, including a null severity, so rows without a severity are
            // still styled as a warning.
            RepairRequestSeverityStyle.WARNING
        },
        accountingObject = accountingObjectName,
        location = locationName,
        executor = executorName,
        viewed = viewed != false,
    )
}

/**
 * Used both for row styles and for the keys of the status count map, so each status needs exactly
 * one style. The when lists all six statuses with no else branch, so a new status fails to compile
 * until it is mapped.
 */
private fun QuickTaskStatus.toRepairRequestStatusStyle(): RepairRequestStatusStyle {
    return when (this) {
        QuickTaskStatus.CREATED -> RepairRequestStatusStyle.CREATED
        QuickTaskStatus.ASSIGNED -> RepairRequestStatusStyle.ASSIGNED
        QuickTaskStatus.IN_PROGRESS -> RepairRequestStatusStyle.IN_PROGRESS
        QuickTaskStatus.COMPLETED -> RepairRequestStatusStyle.COMPLETED
        QuickTaskStatus.CLOSED -> RepairRequestStatusStyle.CLOSED
        QuickTaskStatus.REJECTED -> RepairRequestStatusStyle.REJECTED
    }
}
