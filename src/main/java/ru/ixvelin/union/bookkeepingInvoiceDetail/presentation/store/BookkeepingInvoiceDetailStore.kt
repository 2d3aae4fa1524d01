/*
 * Declares the store contract: one back intent, a state holding the invoice detail and a loading
 * flag, and labels for errors and for going back.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.entity.BookkeepingInvoiceDetailDomain

interface BookkeepingInvoiceDetailStore : Store<BookkeepingInvoiceDetailStore.Intent, BookkeepingInvoiceDetailStore.State, BookkeepingInvoiceDetailStore.Label> {

    sealed class Intent {

        object OnBackClicked : Intent()

    }

    /**
     * The defaults give an empty detail list with no loading until the first result arrives.
     */
    data class State(
        val bookkeepingInvoiceDetail: BookkeepingInvoiceDetailDomain = BookkeepingInvoiceDetailDomain(emptyList()),
        val isLoading: Boolean = false
    )

    sealed class Label {

        /**
         * It also implements DefaultNavigationErrorLabel, whose message property it overrides.
         */
        data class Error(
            override val message: String
        ) : Label(),
            DefaultNavigationErrorLabel

        object GoBack : Label(),
            GoBackNavigationLabel

    }

}
