/*
 * Contract for the paged employee list store with search and filter. State holds the loaded
 * employees, whether the search bar is shown and its text, whether paging has reached the end, and
 * the filter params. Labels either navigate (to detail, to the filter with the params, or back) or
 * show an error. The forward labels build their directions only when those are read.
 */
package ru.ixvelin.union.employees.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.employees.domain.entity.EmployeeDomain
import ru.ixvelin.union.employees.presentation.view.EmployeeComposeFragmentDirections
import ru.ixvelin.union.employeeDetail.presentation.store.EmployeeDetailArguments

interface EmployeeStore : Store<EmployeeStore.Intent, EmployeeStore.State, EmployeeStore.Label> {

    data class State(
        val isLoading: Boolean = false,
        val employees: List<EmployeeDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
        val params: List<ParamDomain> = emptyList(),
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        /**
         * directions is a getter, so each read builds a new NavDirections with the id wrapped in
         * EmployeeDetailArguments.
         */
        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = EmployeeComposeFragmentDirections.toEmployeeDetail(EmployeeDetailArguments(id))
        }

        /**
         * Opens the filter with the given params and CatalogType.Employees.
         */
        data class ShowFilter(val params: List<ParamDomain>) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = EmployeeComposeFragmentDirections.toFilter(FilterArguments(params, CatalogType.Employees))
        }

        /**
         * GoBack is a plain object, so every back label is the same instance.
         */
        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnEmployeeClicked(val employeeId: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext : Intent()
        object OnFilterClicked : Intent()
        /**
         * Carries the params chosen in the filter.
         */
        data class OnFilterResult(val params: List<ParamDomain>) : Intent()
    }
}
