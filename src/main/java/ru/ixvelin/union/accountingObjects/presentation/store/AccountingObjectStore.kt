/*
 * Declares the MVIKotlin store contract for the accounting-objects list: its state, the intents
 * the screen sends, and labels for one-off effects. The navigation labels implement library
 * interfaces whose directions or result keys are computed on each read from the generated fragment
 * directions. Each label therefore carries only the data its destination needs.
 */
package ru.ixvelin.union.accountingObjects.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.accountingObjectDetail.presentation.store.AccountingObjectDetailArguments
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.presentation.view.AccountingObjectComposeFragment
import ru.ixvelin.union.accountingObjects.presentation.view.AccountingObjectComposeFragmentDirections
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.searchEpcTag.presentation.store.SearchEpcTagArguments

/**
 * The accounting objects list: search, filter and paging; opened as a picker it gathers the
 * chosen objects and hands them back, otherwise a click opens the object's card.
 */
interface AccountingObjectStore : Store<AccountingObjectStore.Intent, AccountingObjectStore.State, AccountingObjectStore.Label> {

    /**
     * selectedAccountingObjects holds the picks when the list is opened as a picker, kept apart
     * from the loaded page list in accountingObjects.
     */
    data class State(
        val isLoading: Boolean = false,
        val accountingObjects: List<AccountingObjectDomain> = emptyList(),
        val selectedAccountingObjects: List<AccountingObjectDomain> = emptyList(),
        val searchText: String = "",
        val params: List<ParamDomain> = emptyList(),
        val isListEndReached: Boolean = false,
        val totalCount: Long = 0,
        val positionsCount: Long = 0,
        val isFromDocuments: Boolean = false,
        val isSelectingSingleObject: Boolean = false,
        val showDropdownMenu: Boolean = false,
        val isInfoDialogVisible: Boolean = false
    )

    sealed class Intent {
        object OnBackClicked : Intent()
        object OnFilterClicked : Intent()
        /**
         * Carries the params the filter screen returns, which started from those ShowFilter sent.
         */
        data class OnFilterResult(val params: List<ParamDomain>) : Intent()
        data class OnItemClicked(val accountingObject: AccountingObjectDomain) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnLoadNext : Intent()
        object OnRefresh : Intent()
        object OnInfoClicked : Intent()
        object DismissDialog : Intent()
        data class OnSearchEpcTagClicked(val epc: String) : Intent()
        object OnAddAccountingObjectsClickListener : Intent()
        /**
         * Carries the object the detail screen sends back.
         */
        data class OnAccountingObjectDetailResultHandled(val accountingObject: AccountingObjectDomain) : Intent()
    }

    sealed class Label {
        /**
         * Implementing DefaultNavigationErrorLabel hands the message to the library's default
         * error handling.
         */
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        data class ShowWarning(val message: String) : Label()
        data class ShowMessage(val message: String) : Label()

        /**
         * The result code and key come from the fragment's constants, and the previous screen
         * reads the result under them. A null result goes back without one.
         */
        data class GoBack(override val result: AccountingObjectsResult? = null) : Label(), GoBackNavigationLabel {
            override val resultCode: String
                get() = AccountingObjectComposeFragment.ACCOUNTING_OBJECTS_RESULT_CODE
            override val resultLabel: String
                get() = AccountingObjectComposeFragment.ACCOUNTING_OBJECTS_RESULT
        }

        /**
         * The object is wrapped in AccountingObjectDetailArguments, and the directions are rebuilt
         * on every read.
         */
        data class ShowDetail(val accountingObject: AccountingObjectDomain) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = AccountingObjectComposeFragmentDirections.toAccountingObjectsDetails(
                    AccountingObjectDetailArguments(accountingObject)
                )
        }

        /**
         * Opens the filter screen with the current params and the AccountingObjects catalog type.
         */
        data class ShowFilter(val params: List<ParamDomain>) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = AccountingObjectComposeFragmentDirections.toFilter(
                    FilterArguments(params, CatalogType.AccountingObjects)
                )
        }

        /**
         * Opens the EPC tag search with the tag passed in SearchEpcTagArguments.
         */
        data class ShowSearchEpcTag(val epc: String) : Label(), ForwardNavigationLabel {
            override val directions: NavDirections
                get() = AccountingObjectComposeFragmentDirections.toSearchEpcTagComposeFragment(
                    SearchEpcTagArguments(epc)
                )
        }
    }
}
