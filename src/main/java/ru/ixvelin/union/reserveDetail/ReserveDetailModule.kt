/*
 * Registers the reserve card's Koin definitions: a qualified view model built from the fragment's
 * navigation arguments, the repository and interactor, and a store definition that takes the
 * reserve arguments as a parameter. Each resolution of the store builds a new store through
 * ReserveDetailStoreFactory.
 */
package ru.ixvelin.union.reserveDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.reserveDetail.data.ReserveDetailRepositoryImpl
import ru.ixvelin.union.reserveDetail.domain.ReserveDetailInteractor
import ru.ixvelin.union.reserveDetail.domain.dependencies.ReserveDetailRepository
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailArguments
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStore
import ru.ixvelin.union.reserveDetail.presentation.store.ReserveDetailStoreFactory
import ru.ixvelin.union.reserveDetail.presentation.view.ReserveDetailComposeFragmentArgs

object ReserveDetailModule {

    val RESERVE_DETAIL_VIEW_MODEL_QUALIFIER = named("RESERVE_DETAIL_VIEW_MODEL")

    val module = module {
        // The fragment passes its navigation args, and their reserveDetailComposeFragmentArgs
        // field becomes the parameter of the store definition below.
        viewModel(RESERVE_DETAIL_VIEW_MODEL_QUALIFIER) { (args: ReserveDetailComposeFragmentArgs) ->
            BaseViewModel(get<ReserveDetailStore> { parametersOf(args.reserveDetailComposeFragmentArgs) })
        }

        factory<ReserveDetailRepository> { ReserveDetailRepositoryImpl(get(), get()) }
        // The seven get() calls fill the interactor's seven constructor parameters in order, each
        // resolved by its parameter type.
        factory { ReserveDetailInteractor(get(), get(), get(), get(), get(), get(), get()) }

        // A factory, not a single, so each view model gets its own store with its own arguments.
        factory<ReserveDetailStore> { (arguments: ReserveDetailArguments) ->
            ReserveDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                arguments = arguments,
                reserveDetailInteractor = get(),
                errorInteractor = get(),
                readingModeInteractor = get(),
                readerManager = get(),
                scannerManager = get()
            ).create()
        }
    }
}
