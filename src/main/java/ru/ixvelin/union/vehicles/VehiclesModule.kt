/*
 * Registers the vehicles feature with Koin as a chain: the view model wraps a store, the store is
 * built around an interactor, and the interactor delegates to a repository backed by the sync API.
 * Every binding is a factory, so each lookup builds fresh objects instead of sharing one. The
 * dispatchers, sync API, online-mode use case and error interactor are not bound here, so Koin
 * must find them in another loaded module.
 */
package ru.ixvelin.union.vehicles

import com.example.union_sync_api.data.VehiclesSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.vehicles.data.VehiclesRepositoryImpl
import ru.ixvelin.union.vehicles.domain.VehiclesInteractor
import ru.ixvelin.union.vehicles.domain.dependencies.VehiclesRepository
import ru.ixvelin.union.vehicles.presentation.store.VehiclesStore
import ru.ixvelin.union.vehicles.presentation.store.VehiclesStoreFactory

object VehiclesModule {

    /**
     * The view model is bound by this name rather than by type, so callers must pass the qualifier
     * to resolve it.
     */
    val VEHICLES_VIEW_MODEL_QUALIFIER: StringQualifier = named("VEHICLES_VIEW_MODEL")

    val module = module {
        factory(VEHICLES_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                get<VehiclesStore>()
            )
        }
        factory<VehiclesRepository> {
            VehiclesRepositoryImpl(
                coreDispatchers = get<CoreDispatchers>(),
                vehiclesSyncApi = get<VehiclesSyncApi>(),
                isOnlineModeUseCase = get<IsOnlineModeUseCase>()
            )
        }
        factory<VehiclesInteractor> {
            VehiclesInteractor(
                repository = get<VehiclesRepository>(),
                coreDispatchers = get<CoreDispatchers>()
            )
        }
        // create() runs on every lookup, so each new view model gets its own store.
        factory<VehiclesStore> {
            VehiclesStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                vehiclesInteractor = get<VehiclesInteractor>(),
                errorInteractor = get<ErrorInteractor>()
            ).create()
        }
    }

}
