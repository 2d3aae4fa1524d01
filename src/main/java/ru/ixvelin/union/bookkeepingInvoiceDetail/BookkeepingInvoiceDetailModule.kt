/*
 * Declares the Koin bindings for the bookkeeping invoice detail screen. Resolution runs from the
 * qualified view model to the store, whose factory pulls the interactor, which in turn pulls the
 * repository, and each is built anew per request. The screen's navigation args must be passed as a
 * parameter, since the view model and store take them.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.bookkeepingInvoiceDetail.data.BookkeepingInvoiceDetailRepositoryImpl
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.BookkeepingInvoiceDetailInteractor
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.dependencies.BookkeepingInvoiceDetailRepository
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailFactory
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailStore
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.view.BookkeepingInvoiceDetailComposeFragmentArgs

object BookkeepingInvoiceDetailModule {

    // view model

    val BOOKKEEPING_INVOICE_DETAIL_VIEW_MODEL_QUALIFIER =
        named("BOOKKEEPING_INVOICE_DETAIL_VIEW_MODEL")

    // modules

    val module = module {
        // Resolving this needs the qualifier and a parametersOf(args) call; the args are forwarded
        // unchanged to the store.
        viewModel(BOOKKEEPING_INVOICE_DETAIL_VIEW_MODEL_QUALIFIER) { (args: BookkeepingInvoiceDetailComposeFragmentArgs) ->
            BaseViewModel(get<BookkeepingInvoiceDetailStore> { parametersOf(args) })
        }

        // Bound to the interface, so consumers ask for the repository type rather than the
        // implementation.
        factory<BookkeepingInvoiceDetailRepository> {
            BookkeepingInvoiceDetailRepositoryImpl(
                bookkeepingInvoiceSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        factory {
            BookkeepingInvoiceDetailInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }

        // The store receives only the nested bookkeepingInvoiceDetailArguments, and create()
        // builds a fresh store on each resolution.
        factory<BookkeepingInvoiceDetailStore> { (args: BookkeepingInvoiceDetailComposeFragmentArgs) ->
            BookkeepingInvoiceDetailFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                interactor = get(),
                args = args.bookkeepingInvoiceDetailArguments,
                errorInteractor = get()
            ).create()
        }
    }
}
