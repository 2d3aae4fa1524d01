/*
 * Shows one bookkeeping invoice in a Compose fragment, built on a base class that receives the
 * invoice-detail view model qualifier. renderState draws a given store state into the ComposeView,
 * and the back button is sent to the store as an intent rather than handled here.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.view

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.bookkeepingInvoiceDetail.BookkeepingInvoiceDetailModule
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailStore

class BookkeepingInvoiceDetailComposeFragment :
    BaseComposeFragment<BookkeepingInvoiceDetailStore.Intent, BookkeepingInvoiceDetailStore.State, BookkeepingInvoiceDetailStore.Label>(
        BookkeepingInvoiceDetailModule.BOOKKEEPING_INVOICE_DETAIL_VIEW_MODEL_QUALIFIER,
    ) {

    /**
     * The navigation arguments are read lazily through the navArgs delegate and given to the base
     * class through this override.
     */
    override val navArgs by navArgs<BookkeepingInvoiceDetailComposeFragmentArgs>()

    override fun renderState(
        state: BookkeepingInvoiceDetailStore.State,
        composeView: ComposeView,
        appInsets: AppInsets,
    ) = composeView.setContent {
        BookkeepingInvoiceDetailScreen(
            state = state,
            appInsets = appInsets,
            onBackClickListener = { accept(BookkeepingInvoiceDetailStore.Intent.OnBackClicked) },
        )
    }
}
