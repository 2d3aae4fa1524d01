/*
 * Draws the employee detail screen with Compose: each state given to renderState is shown by
 * EmployeeDetailScreen, and a back click goes back as an OnBackClicked intent through accept.
 */
package ru.ixvelin.union.employeeDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.employeeDetail.EmployeeDetailModule
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore

class EmployeeDetailComposeFragment :
    BaseComposeFragment<EmployeeDetailStore.Intent, EmployeeDetailStore.State, EmployeeDetailStore.Label>(
        EmployeeDetailModule.EMPLOYEE_DETAIL_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * The navArgs delegate reads the navigation arguments lazily, and this override hands them to
     * the base class.
     */
    override val navArgs: EmployeeDetailComposeFragmentArgs by navArgs()

    override fun renderState(
        state: EmployeeDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // Each call replaces the content with one built from the latest state.
        composeView.setContent {
            EmployeeDetailScreen(
                state,
                appInsets,
                { accept(EmployeeDetailStore.Intent.OnBackClicked) }
            )
        }
    }
}
