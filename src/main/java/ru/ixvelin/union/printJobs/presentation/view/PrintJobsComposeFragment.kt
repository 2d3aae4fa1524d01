/*
 * Hosts the print jobs screen in a fragment. The base class delivers store state to renderState,
 * which draws PrintJobsScreen. User events from the screen flow back to the store as intents
 * through accept. Back presses are also turned into an OnBackClicked intent instead of being
 * handled here.
 */
package ru.ixvelin.union.printJobs.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.printJobs.PrintJobsModule
import ru.ixvelin.union.printJobs.presentation.store.PrintJobsStore

class PrintJobsComposeFragment :
    BaseComposeFragment<PrintJobsStore.Intent, PrintJobsStore.State, PrintJobsStore.Label>(
        PrintJobsModule.PRINT_JOBS_VIEW_MODEL_QUALIFIER
    ) {

    override fun renderState(
        state: PrintJobsStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each state render calls setContent again, replacing the screen with one built from the
        // new state.
        composeView.setContent {
            PrintJobsScreen(state, appInsets) {
                accept(it)
            }
        }
    }

    /**
     * Created lazily, once per fragment instance. Enabled from creation, so it consumes the back
     * press whenever it is registered.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(PrintJobsStore.Intent.OnBackClicked)
            }
        }
    }
}
