/*
 * Koin wiring for the producer detail screen. The fragment's navigation args are given when the
 * view model is requested and passed as a parameter to the store definition. That definition takes
 * the ProducerDetailArguments out of the args for the store factory. The repository is built
 * directly from the sync API and the online mode use case.
 */
package ru.ixvelin.union.producerDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.producerDetail.data.ProducerDetailRepositoryImpl
import ru.ixvelin.union.producerDetail.domain.dependencies.ProducerDetailRepository
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStore
import ru.ixvelin.union.producerDetail.presentation.store.ProducerDetailStoreFactory
import ru.ixvelin.union.producerDetail.presentation.view.ProducerDetailComposeFragmentArgs

object ProducerDetailModule {

    /**
     * The name the view model is registered under. Requesters must use this same qualifier.
     */
    val PRODUCER_DETAIL_VIEW_MODEL_QUALIFIER = named("PRODUCER_DETAIL_VIEW_MODEL")

    val module = module {
        // The caller must pass a ProducerDetailComposeFragmentArgs as a parameter. It is forwarded
        // unchanged to the store definition below.
        viewModel(PRODUCER_DETAIL_VIEW_MODEL_QUALIFIER) { (args: ProducerDetailComposeFragmentArgs) ->
            BaseViewModel(get<ProducerDetailStore> { parametersOf(args) })
        }

        factory<ProducerDetailRepository> {
            // The repository is a factory, so each store gets its own instance.
            ProducerDetailRepositoryImpl(syncApi = get(), isOnlineModeUseCase = get())
        }

        // args.producerDetailComposeFragmentArgs holds the ProducerDetailArguments whose id the
        // store loads.
        factory<ProducerDetailStore> { (args: ProducerDetailComposeFragmentArgs) ->
            ProducerDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                producerDetailRepository = get(),
                arguments = args.producerDetailComposeFragmentArgs,
                errorInteractor = get()
            ).create()
        }
    }
}
