/*
 * Registers the Koin definitions for the vehicle-creation screen: a qualified view model wraps a
 * store, the store comes from a factory, and that factory receives the interactor. The optional
 * fragment arguments given to the view model are passed on with parametersOf to the store
 * definition, which uses only their selectParamsComposeFragmentArgs part.
 */
package ru.ixvelin.union.vehicleCreate

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.vehicleCreate.domain.VehicleCreateInteractor
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStoreFactory
import ru.ixvelin.union.vehicleCreate.presentation.view.VehicleCreateFragmentArgs

object VehicleCreateModule {
    val VEHICLE_CREATE_VIEW_MODEL_QUALIFIER = named("VEHICLE_CREATE_VIEW_MODEL")

    val module = module {
        // Resolve this with the qualifier and pass exactly one parameter, which may be null.
        viewModel(qualifier = VEHICLE_CREATE_VIEW_MODEL_QUALIFIER) { (args: VehicleCreateFragmentArgs?) ->
            BaseViewModel(
                store = get<VehicleCreateStore> {
                    parametersOf(args)
                },
            )
        }

        factory {
            VehicleCreateInteractor(
                coreDispatchers = get(),
                vehiclesDetailRepository = get(),
                authMainInteractor = get()
            )
        }

        // Each resolution builds a new store; null args give null selectParamsArguments.
        factory { (args: VehicleCreateFragmentArgs?) ->
            VehicleCreateStoreFactory(
                defaultStoreFactory(),
                coreDispatchers = get(),
                vehicleCreateInteractor = get(),
                selectParamsArguments = args?.selectParamsComposeFragmentArgs,
            ).create()
        }
    }
}
