package ru.ixvelin.union.quickTasks.presentation.view

import androidx.compose.ui.platform.ComposeView

import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment

import ru.ixvelin.union.quickTasks.QuickTasksModule
import ru.ixvelin.union.quickTasks.presentation.store.QuickTasksStore

class QuickTasksFragment :
    BaseComposeFragment<QuickTasksStore.Intent, QuickTasksStore.State, QuickTasksStore.Label>(
        QuickTasksModule.QUICK_STACKS_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Lives as long as this fragment instance; a new instance starts at false again.
     */
    private var hasResumed = false

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag. Every later resume, such as returning from another
        // screen, sends OnRefresh, so the list is never refreshed on first display.
        if (hasResumed) {
            accept(QuickTasksStore.Intent.OnRefresh)
        }
        // Set after the check so that the first call skips the refresh.
        hasResumed = true
    }

    override fun renderState(
        state: QuickTasksStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Called for each new state; the whole content is replaced and every callback only
        // forwards an intent to the store.
        composeView.setContent {
            QuickTasksScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = { accept(QuickTasksStore.Intent.OnBackClicked) },
                onTaskClicked = { accept(QuickTasksStore.Intent.OnTaskClicked(it)) },
                onSortClicked = { accept(QuickTasksStore.Intent.OnSortClicked) },
                onSortOptionClicked = { accept(QuickTasksStore.Intent.OnSortOptionClicked(it)) },
                onSortDismissed = { accept(QuickTasksStore.Intent.OnSortDismissed) },
                onSortApplied = { accept(QuickTasksStore.Intent.OnSortApplied) },
                onFilterClicked = { accept(QuickTasksStore.Intent.OnFilterClicked) },
                onFilterDismissed = { accept(QuickTasksStore.Intent.OnFilterDismissed) },
                onFilterSectionClicked = {
                    accept(
                        QuickTasksStore.Intent.OnFilterSectionClicked(
                            it
                        )
                    )
                },
                onFilterOptionClicked = { section, id ->
                    accept(
                        QuickTasksStore.Intent.OnFilterOptionClicked(
                            section,
                            id
                        )
                    )
                },
                onFilterLoadNext = {
                    accept(
                        QuickTasksStore.Intent.OnFilterOptionsLoadNext(it)
                    )
                },
                onFiltersReset = { accept(QuickTasksStore.Intent.OnFiltersReset) },
                onFiltersApplied = { accept(QuickTasksStore.Intent.OnFiltersApplied) },
                onCreateTaskClicked = { accept(QuickTasksStore.Intent.OnCreateTaskClicked) },
                onLoadNext = { accept(QuickTasksStore.Intent.OnLoadNext) }
            )
        }
    }

}
