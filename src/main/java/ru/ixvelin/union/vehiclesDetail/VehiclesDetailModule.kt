/*
 * Koin wiring for the vehicle detail screen. The fragment's navigation args enter at the view
 * model definition and go on to the store definition, which builds the store from the interactor,
 * dispatchers and error interactor. Repository, interactor and store are factory definitions, so
 * each resolution makes a new instance.
 */
package ru.ixvelin.union.vehiclesDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.vehiclesDetail.data.VehiclesDetailRepositoryImpl
import ru.ixvelin.union.vehiclesDetail.domain.VehiclesDetailInteractor
import ru.ixvelin.union.vehiclesDetail.domain.dependencies.VehiclesDetailRepository
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStoreFactory
import ru.ixvelin.union.vehiclesDetail.presentation.view.VehiclesDetailComposeFragmentArgs

object VehiclesDetailModule {
    val VEHICLES_DETAIL_VIEW_MODEL_QUALIFIER = named("VEHICLES_DETAIL_VIEW_MODEL")

    val module = module {
        // Args must be passed as a parameter when this view model is resolved; the destructuring
        // takes the first parameter as the args.
        viewModel(VEHICLES_DETAIL_VIEW_MODEL_QUALIFIER) { (args: VehiclesDetailComposeFragmentArgs) ->
            val store: VehiclesDetailStore = get { parametersOf(args) }
            BaseViewModel(store)
        }

        factory<VehiclesDetailRepository> {
            VehiclesDetailRepositoryImpl(
                vehiclesSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }
        factory {
            VehiclesDetailInteractor(
                repository = get(),
                coreDispatchers = get(),
                authMainInteractor = get()
            )
        }
        // Registered by the type create() returns, which is how the VehiclesDetailStore lookup
        // above finds it; only vehiclesDetailArguments is taken from the args.
        factory { (args: VehiclesDetailComposeFragmentArgs) ->
            VehiclesDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                vehiclesDetailInteractor = get(),
                vehiclesDetailArguments = args.vehiclesDetailArguments,
                errorInteractor = get()
            ).create()
        }
    }
}
