/*
 * Registers the Koin definitions for the print job detail screen: the qualified view model takes
 * the fragment arguments and passes them on when resolving the store, whose factory combines the
 * argument's print job detail field with injected dependencies. Every definition is a factory, so
 * each resolution builds fresh instances rather than sharing one.
 */
package ru.ixvelin.union.printJobDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import com.squareup.moshi.Moshi

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.printJobDetail.data.PrintJobDetailRepositoryImpl
import ru.ixvelin.union.printJobDetail.data.print.PrintJobTemplatePrinter
import ru.ixvelin.union.printJobDetail.domain.PrintJobDetailInteractor
import ru.ixvelin.union.printJobDetail.domain.dependencies.PrintJobDetailRepository
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStore
import ru.ixvelin.union.printJobDetail.presentation.store.PrintJobDetailStoreFactory
import ru.ixvelin.union.printJobDetail.presentation.view.PrintJobDetailComposeFragmentArgs

object PrintJobDetailModule {

    val PRINT_JOB_DETAIL_VIEW_MODEL_QUALIFIER = named("PRINT_JOB_DETAIL_VIEW_MODEL")

    val module = module {

        // Callers must supply PrintJobDetailComposeFragmentArgs as the first parameter; the
        // destructuring fails without it.
        factory(PRINT_JOB_DETAIL_VIEW_MODEL_QUALIFIER) { (args: PrintJobDetailComposeFragmentArgs) ->
            BaseViewModel(get<PrintJobDetailStore> {
                parametersOf(args)
            }
            )
        }

        // Bound to the repository interface so that requesting that type resolves to this
        // implementation.
        factory<PrintJobDetailRepository> {
            PrintJobDetailRepositoryImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        factory {
            PrintJobTemplatePrinter(
                get<Moshi>(),
                get(),
            )
        }

        factory {
            PrintJobDetailInteractor(get(), get())
        }

        // Only printJobDetailArgument from the args is used, and create() builds a new store on
        // each resolution.
        factory { (args: PrintJobDetailComposeFragmentArgs) ->
            PrintJobDetailStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                args.printJobDetailArgument,
                get(),
            ).create()
        }
    }
}
