/*
 * Hosts the employee list screen in a fragment. Each user action on the Compose screen, including
 * the system back press, becomes an Intent passed to accept. Each new State redraws the screen
 * through renderState. A fragment result entry feeds chosen filter parameters back in as an
 * Intent.
 */
package ru.ixvelin.union.employees.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.employees.EmployeeModule
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.Intent
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.Label
import ru.ixvelin.union.employees.presentation.store.EmployeeStore.State
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsResult

class EmployeeComposeFragment :
    BaseComposeFragment<Intent, State, Label>(
        EmployeeModule.EMPLOYEE_VIEW_MODEL_QUALIFIER
    ) {

    /**
     * Lazy, so one callback instance is kept. It is created enabled, so a back press is sent to
     * the store as OnBackClicked instead of taking the default back handling.
     */
    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                accept(Intent.OnBackClicked)
            }
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        // setContent runs on every render and replaces the composition with one built from the
        // latest state.
        composeView.setContent {
            EmployeesScreen(
                state = state,
                appInsets = appInsets,
                onBackClicked = {
                    accept(Intent.OnBackClicked)
                },
                onSearchClicked = { accept(Intent.OnSearchClicked) },
                onFilterClicked = { accept(Intent.OnFilterClicked) },
                onEmployeeClicked = {
                    accept(Intent.OnEmployeeClicked(employeeId = it.id))
                },
                onSearchTextChanged = {
                    accept(Intent.OnSearchTextChanged(it))
                },
                onLoadNext = {
                    accept(Intent.OnLoadNext)
                }
            )
        }
    }

    /**
     * The getter builds a new list on each read, with one entry that handles the filter result.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                resultCode = "filter result code",
                resultLabel = "filter result label",
                resultAction = {
                    val params = (it as SelectParamsResult).params
                    if (params != null){
                        // A result with null params sends no intent, so the store is not told of
                        // it.
                        accept(Intent.OnFilterResult(params))
                    }
                }
            )
        )
}
