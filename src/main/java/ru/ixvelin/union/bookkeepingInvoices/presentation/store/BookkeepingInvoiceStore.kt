/*
 * MVI contract for the invoice list screen. The state holds the loaded invoices, loading and
 * search fields, and isListEndReached, which ends paging. Labels report errors, go back, or open
 * an invoice's detail by id. Intents cover back, item clicks, search text and toggle, and loading
 * the next page.
 */
package ru.ixvelin.union.bookkeepingInvoices.presentation.store

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.bookkeepingInvoices.domain.entity.BookkeepingInvoiceDomain
import ru.ixvelin.union.bookkeepingInvoices.presentation.view.BookkeepingInvoiceComposeFragmentDirections
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailArguments

interface BookkeepingInvoiceStore : Store<BookkeepingInvoiceStore.Intent, BookkeepingInvoiceStore.State, BookkeepingInvoiceStore.Label> {

    data class State(
        val isLoading: Boolean = false,
        val invoices: List<BookkeepingInvoiceDomain> = emptyList(),
        val isShowSearch: Boolean = false,
        val searchText: String = "",
        val isListEndReached: Boolean = false,
    )

    sealed class Label {
        data class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data class ShowDetail(val id: String) : Label(), ForwardNavigationLabel {
            /**
             * Built on each read from the stored id, wrapped in BookkeepingInvoiceDetailArguments.
             */
            override val directions: NavDirections
                get() = BookkeepingInvoiceComposeFragmentDirections.toBookkeepingInvoiceDetail(BookkeepingInvoiceDetailArguments(id))
        }

        object GoBack : Label(), GoBackNavigationLabel
    }

    sealed class Intent {
        object OnBackClicked : Intent()
        data class OnItemClicked(val id: String) : Intent()
        data class OnSearchTextChanged(val searchText: String) : Intent()
        object OnSearchClicked : Intent()
        object OnLoadNext : Intent()
    }
}
