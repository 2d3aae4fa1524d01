/*
 * Renders the inspections list screen from an InspectionsStore state and reports every user action
 * through callbacks instead of changing anything itself. One box, padded by the app insets, stacks
 * a scaffold (top bar plus list) and then the sort and filter sheets, so the sheets draw above the
 * list whenever their visibility flags in the state are set. Each domain inspection passes through
 * toListItemUi, which formats epoch-millisecond timestamps with the shared formatters, clamps
 * nullable counters and derives the overdue flag. Status colours for both rows and summaries come
 * from toStyle.
 */
package ru.ixvelin.union.inspections.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.ixvelin.union.R
import ru.ixvelin.union.design.components.ActionListFilterOption
import ru.ixvelin.union.design.components.ActionListFilterSection
import ru.ixvelin.union.design.components.ActionListFilterSheet
import ru.ixvelin.union.design.components.ActionListSortDirection
import ru.ixvelin.union.design.components.ActionListSortOption
import ru.ixvelin.union.design.components.ActionListSortSheet
import ru.ixvelin.union.design.components.ActionListTopBar
import ru.ixvelin.union.design.feature.inspectionList.InspectionListContent
import ru.ixvelin.union.design.feature.inspectionList.InspectionListItemUi
import ru.ixvelin.union.design.feature.inspectionList.InspectionStatusStyle
import ru.ixvelin.union.design.feature.inspectionList.InspectionStatusSummaryUi
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.inspections.domain.InspectionDomain
import ru.ixvelin.union.inspections.domain.InspectionSortDirection
import ru.ixvelin.union.inspections.domain.InspectionSortField
import ru.ixvelin.union.inspections.domain.InspectionStatus
import ru.ixvelin.union.inspections.presentation.store.InspectionsStore

/**
 * Stateless: open sheets, draft sorting and draft filters are all read from state, and each
 * callback only signals the event. Nothing on screen changes until the store emits a new state, so
 * a callback that is not wired to the store leaves its control inert.
 */
@Composable
fun InspectionsScreen(
    state: InspectionsStore.State,
    appInsets: AppInsets,
    onBackClick: () -> Unit,
    onLoadNext: () -> Unit,
    onSortClick: () -> Unit,
    onSortDirectionClick: (InspectionSortField) -> Unit,
    onSortDismiss: () -> Unit,
    onSortApply: () -> Unit,
    onFilterClick: () -> Unit,
    onFilterSectionClick: () -> Unit,
    onFilterStatusClick: (String) -> Unit,
    onFiltersReset: () -> Unit,
    onFilterDismiss: () -> Unit,
    onFiltersApply: () -> Unit,
    onCreateClick: () -> Unit,
    onItemClick: (String) -> Unit
) {
    AppTheme {
        // The inset values are applied as dp padding on the outer box, so the scaffold and both
        // sheets all sit inside the same padded area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = appInsets.topInset.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The filter badge is shown only when activeCount is above zero. Status summaries list
            // every InspectionStatus entry, even statuses absent from countByStatus, which is
            // keyed by enum name; a missing key shows 0.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    ActionListTopBar(
                        title = stringResource(R.string.inspections),
                        navigationText = stringResource(R.string.menu),
                        onNavigationClick = onBackClick,
                        onSortClick = onSortClick,
                        onFilterClick = onFilterClick,
                        onCreateClick = onCreateClick,
                        sortContentDescription = stringResource(R.string.inspections_sort),
                        filterContentDescription = stringResource(R.string.inspections_filter),
                        createContentDescription = stringResource(R.string.inspections_create),
                        isFilterApplied = state.filters.activeCount > 0,
                        filterBadgeCount = state.filters.activeCount
                    )
                },
                backgroundColor = AppTheme.colors.canvas
            ) { innerPadding ->
                InspectionListContent(
                    inspections = state.visibleInspections.map { inspection ->
                        inspection.toListItemUi(
                            statusText = stringResource(inspection.status.textId)
                        )
                    },
                    statusSummaries = InspectionStatus.entries.map { status ->
                        InspectionStatusSummaryUi(
                            statusText = stringResource(status.textId),
                            count = state.countByStatus[status.name] ?: 0L,
                            style = status.toStyle()
                        )
                    },
                    totalCount = state.totalCount,
                    isLoading = state.isLoading,
                    isListEndReached = state.isListEndReached,
                    onItemClick = onItemClick,
                    onLoadNext = onLoadNext,
                    modifier = Modifier.padding(innerPadding)
                )
            }
            // The sheet shows draftSorting, not the applied sorting. Only the field that matches
            // the draft field gets a direction arrow and every other field gets null. Tapping a
            // field sends it to onSortDirectionClick, and onSortApply is what the store must use
            // to commit the draft.
            ActionListSortSheet(
                visible = state.isSortMenuOpen,
                title = stringResource(R.string.inspections_sort),
                closeText = stringResource(R.string.common_close),
                options = InspectionSortField.entries.map { field ->
                    ActionListSortOption(
                        title = stringResource(
                            if (field == InspectionSortField.CREATED) {
                                // Only CREATED gets this label.
                                R.string.inspections_sort_created
                            } else {
                                // Every field other than CREATED falls into this branch, so a new
                                // InspectionSortField entry would reuse the planned-start label
                                // until this condition is extended.
                                R.string.inspections_sort_planned_start
                            }
                        ),
                        direction = when (state.draftSorting.sortField == field) {
                            // The domain directions map one-to-one onto the design-system
                            // directions. The inner when has no else branch, so a new domain
                            // direction will not compile until it is mapped here.
                            true -> when (state.draftSorting.direction) {
                                InspectionSortDirection.ASCENDING -> ActionListSortDirection.ASCENDING
                                InspectionSortDirection.DESCENDING -> ActionListSortDirection.DESCENDING
                            }

                            false -> null
                        },
                        onClick = { onSortDirectionClick(field) }
                    )
                },
                onDismiss = onSortDismiss,
                onApply = onSortApply
            )
            // There is a single section, status. Selection is tested by the enum name's membership
            // in draftFilters.statusIds, and the same name is sent to onFilterStatusClick, so the
            // store's status ids must be these enum names for the checkmarks to match.
            ActionListFilterSheet(
                isVisible = state.isFilterMenuOpen,
                title = stringResource(R.string.inspections_filters_title),
                closeContentDescription = stringResource(R.string.common_drop),
                showContentDescription = stringResource(R.string.inspections_filters_show),
                sections = listOf(
                    ActionListFilterSection(
                        title = stringResource(R.string.inspections_filter_status),
                        isExpanded = state.isFilterSectionExpanded,
                        options = InspectionStatus.entries.map { status ->
                            ActionListFilterOption(
                                label = stringResource(status.textId),
                                isSelected = status.name in state.draftFilters.statusIds,
                                onClick = { onFilterStatusClick(status.name) }
                            )
                        },
                        onClick = onFilterSectionClick
                    )
                ),
                onDismiss = onFilterDismiss,
                onReset = onFiltersReset,
                onApply = onFiltersApply
            )
        }
    }
}

/**
 * Both formatters are built once, when the file is first loaded, and capture the default locale at
 * that moment. DateTimeFormatter is immutable, so one instance is shared by every row and every
 * recomposition.
 */
private val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.getDefault())
/**
 * Produces day.month.year, a space, a middle dot, a space, then 24-hour hours and minutes.
 */
private val DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy · HH:mm", Locale.getDefault())

/**
 * The planned start appears twice: with time as row metadata and date-only in the dates block. A
 * null code becomes an empty string. isOverdue needs three conditions: the status is not
 * COMPLETED, there is no actual end, and the planned end is before the current clock. For example,
 * a planned end of 1000 ms, a current time of 2000 ms, a null endDate and IN_PROGRESS give true. A
 * null plannedEnd makes the let yield null, and null == true is false.
 */
private fun InspectionDomain.toListItemUi(
    statusText: String
) = InspectionListItemUi(
    id = id,
    code = code.orEmpty(),
    plannedStartMetadata = plannedStartDate.format(DATE_TIME_FORMATTER),
    name = name,
    statusText = statusText,
    statusStyle = status.toStyle(),
    accountingObjectsCount = accountingObjectRecordsCount.orZero(),
    verifiedAccountingObjectsCount = verifiedAccountingObjectRecordsCount.orZero(),
    locationsCount = locationRecordsCount.orZero(),
    verifiedLocationsCount = verifiedLocationRecordsCount.orZero(),
    indicatorsCount = accountingObjectIndicatorRecordsCount.orZero(),
    filledIndicatorsCount = filledAccountingObjectIndicatorRecordsCount.orZero(),
    repairRequestsCount = nomenclatureApplicationsCount.orZero(),
    plannedStartDate = plannedStartDate.format(DATE_FORMATTER),
    plannedEndDate = plannedEndDate.format(DATE_FORMATTER),
    actualStartDate = startDate.format(DATE_TIME_FORMATTER),
    actualEndDate = endDate.format(DATE_TIME_FORMATTER),
    isOverdue = status != InspectionStatus.COMPLETED &&
        endDate == null &&
        plannedEndDate?.let { it < System.currentTimeMillis() } == true
)

/**
 * An exhaustive when with no else, so adding an InspectionStatus entry breaks compilation until it
 * gets a style here.
 */
private fun InspectionStatus.toStyle() = when (this) {
    InspectionStatus.CREATED -> InspectionStatusStyle.CREATED
    InspectionStatus.ASSIGNED -> InspectionStatusStyle.ASSIGNED
    InspectionStatus.IN_PROGRESS -> InspectionStatusStyle.IN_PROGRESS
    InspectionStatus.COMPLETED -> InspectionStatusStyle.COMPLETED
}

/**
 * A null timestamp renders as an em dash. A non-null one is converted in the system default zone
 * at the time of the call, so the same millis can show a different day or hour on devices in other
 * zones.
 */
private fun Long?.format(
    formatter: DateTimeFormatter
): String = this?.let { millis ->
    formatter.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()))
} ?: "—"

/**
 * Null and negative counters both become 0. For example, -3 gives 0, null gives 0 and 5 stays 5,
 * so the list never shows a negative count.
 */
private fun Long?.orZero(): Long = this?.coerceAtLeast(0L) ?: 0L
