/*
 * Hosts the quick tasks screen as a Compose fragment built on BaseComposeFragment, which is given
 * a qualifier constant from QuickTasksModule. Each state passed to renderState redraws
 * QuickTasksScreen in the given ComposeView with the given insets. Every user action on that
 * screen becomes a QuickTasksStore Intent sent through accept. A flag field makes onResume send a
 * refresh intent on every resume except the first.
 */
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
     * Starts false so the first onResume only sets it, and stays true for the rest of this
     * fragment instance's life.
     */
    private var hasResumed = false

    override fun onResume() {
        super.onResume()
        // The first resume after creation sends nothing, while each later resume sends OnRefresh.
        if (hasResumed) {
            accept(QuickTasksStore.Intent.OnRefresh)
        }
        // Set after the check, so the first call still sees false and skips the refresh.
        hasResumed = true
    }

    override fun renderState(
        state: QuickTasksStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each call replaces the whole content with a screen bound to the newly received state.
        composeView.setContent {
            // Listeners that receive arguments pass them unchanged into their intents, and a
            // filter option click carries both its section and its id.
            QuickTasksScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(QuickTasksStore.Intent.OnBackClicked) },
                onTaskClickListener = { accept(QuickTasksStore.Intent.OnTaskClicked(it)) },
                onSortClickListener = { accept(QuickTasksStore.Intent.OnSortClicked) },
                onSortOptionClickListener = { accept(QuickTasksStore.Intent.OnSortOptionClicked(it)) },
                onSortDismissListener = { accept(QuickTasksStore.Intent.OnSortDismissed) },
                onSortApplyListener = { accept(QuickTasksStore.Intent.OnSortApplied) },
                onFilterClickListener = { accept(QuickTasksStore.Intent.OnFilterClicked) },
                onFilterDismissListener = { accept(QuickTasksStore.Intent.OnFilterDismissed) },
                onFilterSectionClickListener = {
                    accept(
                        QuickTasksStore.Intent.OnFilterSectionClicked(
                            it
                        )
                    )
                },
                onFilterOptionClickListener = { section, id ->
                    accept(
                        QuickTasksStore.Intent.OnFilterOptionClicked(
                            section,
                            id
                        )
                    )
                },
                onFilterOptionsLoadNextListener = {
                    accept(
                        QuickTasksStore.Intent.OnFilterOptionsLoadNext(it)
                    )
                },
                onFiltersResetListener = { accept(QuickTasksStore.Intent.OnFiltersReset) },
                onFiltersApplyListener = { accept(QuickTasksStore.Intent.OnFiltersApplied) },
                onCreateTaskClickListener = { accept(QuickTasksStore.Intent.OnCreateTaskClicked) },
                onLoadNext = { accept(QuickTasksStore.Intent.OnLoadNext) }
            )
        }
    }

}
