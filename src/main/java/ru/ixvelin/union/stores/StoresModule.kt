/*
 * Registers the Koin definitions for the stores screen. Repository, interactor, MVI store and view
 * model are chained, so resolving the qualified view model builds the whole graph. Every entry is
 * a factory, so each resolution makes fresh instances instead of sharing one. CoreDispatchers,
 * StoreSyncApi, IsOnlineModeUseCase and ErrorInteractor are not defined here and must be provided
 * by other loaded modules, or resolution fails.
 */
package ru.ixvelin.union.stores

import com.example.union_sync_api.data.StoreSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.stores.data.StoresRepositoryImpl
import ru.ixvelin.union.stores.domain.StoresInteractor
import ru.ixvelin.union.stores.domain.dependencies.StoresRepository
import ru.ixvelin.union.stores.presentation.store.StoresStore
import ru.ixvelin.union.stores.presentation.store.StoresStoreFactory

object StoresModule {

    /**
     * This named qualifier lets a fragment ask for this view model by name rather than by type
     * alone.
     */
    val STORES_VIEW_MODEL_QUALIFIER = named("STORES_VIEW_MODEL")

    val module = module {

        factory(STORES_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<StoresStore>())
        }

        factory<StoresRepository> {
            StoresRepositoryImpl(
                coreDispatchers = get<CoreDispatchers>(),
                storesSyncApi = get<StoreSyncApi>(),
                isOnlineModeUseCase = get<IsOnlineModeUseCase>()
            )
        }

        factory<StoresInteractor> {
            StoresInteractor(get<StoresRepository>(), get<CoreDispatchers>())
        }

        // create() runs at each resolution, so every store instance gets its own default store
        // factory.
        factory<StoresStore> {
            StoresStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                storesInteractor = get<StoresInteractor>(),
                errorInteractor = get<ErrorInteractor>()
            ).create()
        }
    }
}
