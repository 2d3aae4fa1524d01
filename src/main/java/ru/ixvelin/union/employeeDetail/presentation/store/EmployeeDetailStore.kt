/*
 * MVIKotlin store contract for the employee detail screen. It has one back-click intent, state
 * with the shown employee and a loading flag, and error or go-back labels built on shared
 * navigation label interfaces.
 */
package ru.ixvelin.union.employeeDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.accountingObjectDetail.domain.entity.EmployeeDetailDomain

interface EmployeeDetailStore :
    Store<EmployeeDetailStore.Intent, EmployeeDetailStore.State, EmployeeDetailStore.Label> {

    sealed class Intent {
        object OnBackClicked : Intent()
    }

    /**
     * The default item is a blank placeholder of empty strings and nulls until a real item is set.
     */
    data class State(
        val item: EmployeeDetailDomain = EmployeeDetailDomain(
            "",
            "",
            "",
            "",
            "",
            null,
            null,
            null
        ),
        val isLoading: Boolean = false
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
    }
}
