/*
 * Registers with Koin the dependency chain for the invoice list: a repository, an interactor over
 * it, a store built from the interactor, and a BaseViewModel around that store. Every entry is a
 * factory, so each lookup builds new instances down the chain.
 */
package ru.ixvelin.union.bookkeepingInvoices

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.bookkeepingInvoices.data.BookkeepingInvoiceRepositoryImpl
import ru.ixvelin.union.bookkeepingInvoices.domain.BookkeepingInvoiceInteractor
import ru.ixvelin.union.bookkeepingInvoices.domain.dependencies.BookkeepingInvoiceRepository
import ru.ixvelin.union.bookkeepingInvoices.presentation.store.BookkeepingInvoiceStore
import ru.ixvelin.union.bookkeepingInvoices.presentation.store.BookkeepingInvoiceStoreFactory
import ru.ixvelin.union.error.ErrorInteractor

object BookkeepingInvoiceModule {

    /**
     * Several view models share the BaseViewModel type, so this name is what tells this binding
     * apart from theirs.
     */
    val BOOKKEEPING_INVOICE_MODEL_QUALIFIER =
        named("BOOKKEEPING_INVOICE_VIEW_MODEL")

    val module = module {
        // The binding is typed as BaseViewModel<*, *, *>, so a lookup must ask for that type
        // together with the qualifier.
        factory<BaseViewModel<*, *, *>>(BOOKKEEPING_INVOICE_MODEL_QUALIFIER) {
            BaseViewModel(get<BookkeepingInvoiceStore>())
        }

        // The binding is made under the interface type, so consumers that ask for
        // BookkeepingInvoiceRepository get this implementation.
        factory<BookkeepingInvoiceRepository> {
            BookkeepingInvoiceRepositoryImpl(
                coreDispatchers = get(),
                partnerApi = get(),
                isOnlineModeUseCase = get(),
            )
        }

        factory {
            BookkeepingInvoiceInteractor(
                repository = get(),
                coreDispatchers = get(),
            )
        }

        // The factory's create() builds the store, and because this is a factory binding, each
        // view model gets its own store.
        factory<BookkeepingInvoiceStore> {
            BookkeepingInvoiceStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                bookkeepingInvoiceInteractor = get<BookkeepingInvoiceInteractor>(),
                errorInteractor = get<ErrorInteractor>(),
            ).create()
        }
    }
}
