/*
 * Shows the employee detail state on the shared detail info screen under the employees title. Null
 * item params show an empty list, and back is the only action wired.
 */
package ru.ixvelin.union.employeeDetail.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailStore
import ru.ixvelin.union.ui.DetailInfoScreen

@Composable
fun EmployeeDetailScreen(
    state: EmployeeDetailStore.State,
    appInsets: AppInsets,
    onBackClickListener: () -> Unit
) {
    DetailInfoScreen(
        title = stringResource(id = R.string.employees_title),
        listInfo = state.item.objectParams.orEmpty(),
        appInsets = appInsets,
        onBackClicked = onBackClickListener
    )
}
