package ru.ixvelin.union.inspections.presentation.view

import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.inspections.InspectionsModule
import ru.ixvelin.union.inspections.presentation.store.InspectionsStore

class InspectionsFragment :
    BaseComposeFragment<InspectionsStore.Intent, InspectionsStore.State, InspectionsStore.Label>(
        InspectionsModule.INSPECTIONS_VIEW_MODEL_QUALIFIER,
    ) {

    /**
     * Plain field, not saved state: a recreated fragment starts at false again, so its first
     * resume does not refresh.
     */
    private var hasResumed = false

    override fun onResume() {
        super.onResume()
        // Refresh only when coming back to the screen, not on the first resume
        if (hasResumed) {
            accept(InspectionsStore.Intent.OnRefresh)
        }
        // Set after the check so the very first resume still sees false.
        hasResumed = true
    }

    override fun renderState(
        state: InspectionsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Runs for every rendered state, rebuilding the screen from that state. Each callback only
        // forwards a matching intent to the store.
        composeView.setContent {
            InspectionsScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(InspectionsStore.Intent.OnBackClicked) },
                onLoadNext = { accept(InspectionsStore.Intent.OnLoadNext) },
                onSortClicked = { accept(InspectionsStore.Intent.OnSortClicked) },
                onSortDirectionClicked = { accept(InspectionsStore.Intent.OnSortDirectionClicked(it)) },
                onSortDismissed = { accept(InspectionsStore.Intent.OnSortDismissed) },
                onSortApplied = { accept(InspectionsStore.Intent.OnSortApplied) },
                onFilterClicked = { accept(InspectionsStore.Intent.OnFilterClicked) },
                onFilterSectionClicked = { accept(InspectionsStore.Intent.OnFilterSectionClicked) },
                onFilterStatusClicked = { accept(InspectionsStore.Intent.OnFilterStatusClicked(it)) },
                onFiltersReset = { accept(InspectionsStore.Intent.OnFiltersReset) },
                onFilterDismissed = { accept(InspectionsStore.Intent.OnFilterDismissed) },
                onFiltersApplied = { accept(InspectionsStore.Intent.OnFiltersApplied) },
                onCreateClicked = { accept(InspectionsStore.Intent.OnCreateClicked) },
                onInspectionClicked = { accept(InspectionsStore.Intent.OnInspectionClicked(it)) }
            )
        }
    }
}
