/*
 * Koin module that builds the blind inventories screen as a chain. BlindInventoryRepository is
 * created from the online-mode use case and the sync API, wrapped in the interactor, handed to the
 * store factory, and the created store is wrapped in a BaseViewModel. Every binding is a factory,
 * so each lookup creates new objects along the whole chain.
 */
package ru.ixvelin.union.blindInventories

import com.example.union_sync_api.data.BlindInventorySyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.blindInventories.data.BlindInventoryRepository
import ru.ixvelin.union.blindInventories.domain.BlindInventoriesInteractor
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStore
import ru.ixvelin.union.blindInventories.presentation.store.BlindInventoriesStoreFactory
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor

object BlindInventoriesModule {

    /**
     * The view model is bound as BaseViewModel, so the screen must look it up with this qualifier
     * to tell it apart from other BaseViewModel bindings.
     */
    val BLIND_INVENTORIES_VIEW_MODEL_QUALIFIER = named("BLIND_INVENTORIES_VIEW_MODEL")

    val module = module {

        factory(qualifier = BLIND_INVENTORIES_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<BlindInventoriesStore>()
            )
        }

        factory {
            BlindInventoryRepository(
                isOnlineModeUseCase = get<IsOnlineModeUseCase>(),
                blindInventorySyncApi = get<BlindInventorySyncApi>()
            )
        }

        factory {
            BlindInventoriesInteractor(
                blindInventoryRepository = get<BlindInventoryRepository>()
            )
        }

        // create() is called inside the definition, so this binding provides the
        // BlindInventoriesStore that the view model factory above asks for, not the factory
        // itself.
        factory {
            BlindInventoriesStoreFactory(
                storeFactory = defaultStoreFactory(),
                errorInteractor = get<ErrorInteractor>(),
                blindInventoriesInteractor = get<BlindInventoriesInteractor>()
            ).create()
        }
    }
}
