/*
 * Shows the print job detail screen in a fragment built on BaseComposeFragment, typed by the
 * store's Intent, State and Label and bound through the module's view model qualifier. Each
 * rendered State resets the ComposeView content to PrintJobDetailScreen, and the screen's
 * callbacks go back to the store as intents through accept.
 */
package ru.ixvelin.union.printJobDetail.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavArgs
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.printJobDetail.PrintJobDetailModule
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore

class PrintJobDetailComposeFragment : BaseComposeFragment<PrintJobDetailStore.Intent,
        PrintJobDetailStore.State,
        PrintJobDetailStore.Label>(PrintJobDetailModule.PRINT_JOB_DETAIL_VIEW_MODEL_QUALIFIER) {
    override val navArgs: NavArgs by navArgs<PrintJobDetailComposeFragmentArgs>()

    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        // The callback is enabled from construction, so once registered it consumes back presses
        // and sends OnBackClicked to the store; lazy keeps one instance per fragment.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(PrintJobDetailStore.Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(
        state: PrintJobDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        composeView.setContent {
            PrintJobDetailScreen(
                state = state,
                appInsets = appInsets
            ) {
                accept(intent = it)
            }
        }
    }
}
