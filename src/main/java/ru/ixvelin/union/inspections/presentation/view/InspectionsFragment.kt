/*
 * Fragment that draws the inspections screen with Compose and turns each user action on it into a
 * store intent sent through accept. The base class delivers store state to renderState, which
 * rebuilds the screen content, and onResume sends a refresh intent on every resume after the
 * first.
 */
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
     * Per-instance flag, so a recreated fragment skips the refresh on its first resume again.
     */
    private var hasResumed = false

    override fun onResume() {
        super.onResume()
        // Refresh only when coming back to the screen, not on the first resume
        if (hasResumed) {
            accept(InspectionsStore.Intent.OnRefresh)
        }
        // Set after the check, so the first call still sees false; setting it before the if would
        // also refresh on the first resume.
        hasResumed = true
    }

    override fun renderState(
        state: InspectionsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Every new state replaces the content with a lambda holding that state; the callbacks
        // only send intents and never change state here.
        composeView.setContent {
            InspectionsScreen(
                state = state,
                appInsets = appInsets,
                onBackClick = { accept(InspectionsStore.Intent.OnBackClicked) },
                onLoadNext = { accept(InspectionsStore.Intent.OnLoadNext) },
                onSortClick = { accept(InspectionsStore.Intent.OnSortClicked) },
                onSortDirectionClick = { accept(InspectionsStore.Intent.OnSortDirectionClicked(it)) },
                onSortDismiss = { accept(InspectionsStore.Intent.OnSortDismissed) },
                onSortApply = { accept(InspectionsStore.Intent.OnSortApplied) },
                onFilterClick = { accept(InspectionsStore.Intent.OnFilterClicked) },
                onFilterSectionClick = { accept(InspectionsStore.Intent.OnFilterSectionClicked) },
                onFilterStatusClick = { accept(InspectionsStore.Intent.OnFilterStatusClicked(it)) },
                onFiltersReset = { accept(InspectionsStore.Intent.OnFiltersReset) },
                onFilterDismiss = { accept(InspectionsStore.Intent.OnFilterDismissed) },
                onFiltersApply = { accept(InspectionsStore.Intent.OnFiltersApplied) },
                onCreateClick = { accept(InspectionsStore.Intent.OnCreateClicked) },
                onItemClick = { accept(InspectionsStore.Intent.OnInspectionClicked(it)) }
            )
        }
    }
}
