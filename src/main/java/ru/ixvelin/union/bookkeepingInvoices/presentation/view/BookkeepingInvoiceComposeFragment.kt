/*
 * Shows the invoice list and sends its events to the store as intents. The system back press and
 * the screen's back button both send OnBackClicked. An item click sends only the item's id.
 * Reaching the list end sends OnLoadNext. The view model comes from the module's qualifier.
 */
package ru.ixvelin.union.bookkeepingInvoices.presentation.view

import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import ru.ixvelin.union.bookkeepingInvoices.BookkeepingInvoiceModule
import ru.ixvelin.union.bookkeepingInvoices.presentation.store.BookkeepingInvoiceStore.Intent
import ru.ixvelin.union.bookkeepingInvoices.presentation.store.BookkeepingInvoiceStore.Label
import ru.ixvelin.union.bookkeepingInvoices.presentation.store.BookkeepingInvoiceStore.State

class BookkeepingInvoiceComposeFragment : BaseComposeFragment<Intent, State, Label>(BookkeepingInvoiceModule.BOOKKEEPING_INVOICE_MODEL_QUALIFIER) {

    override val onBackPressedCallback: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            /**
             * Enabled from the start, so every back press goes to the store instead of the default
             * handling.
             */
            override fun handleOnBackPressed() = accept(Intent.OnBackClicked)
        }
    }

    override fun renderState(state: State, composeView: ComposeView, appInsets: AppInsets) {
        composeView.setContent {
            BookkeepingInvoiceScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = { accept(Intent.OnBackClicked) },
                onItemClickListener = { accept(Intent.OnItemClicked(it.id)) },
                onSearchTextChanged = { accept(Intent.OnSearchTextChanged(it)) },
                onSearchClickListener = { accept(Intent.OnSearchClicked) },
                onLoadNext = { accept(Intent.OnLoadNext) }
            )
        }
    }
}
