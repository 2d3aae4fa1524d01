/*
 * Koin bindings for the inventory list: the view model, its store and the interactor. All three
 * are factories, so each injection builds a new instance and no store is shared between screens.
 */
package ru.ixvelin.union.inventories

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.inventories.domain.InventoriesInteractor
import ru.ixvelin.union.inventories.presentation.store.InventoriesStore
import ru.ixvelin.union.inventories.presentation.store.InventoriesStoreFactory

object InventoriesModule {

    /**
     * BaseViewModel is a shared type, so this qualifier is what picks out the inventory list's
     * view model.
     */
    val INVENTORIES_VIEW_MODEL_QUALIFIER = named("INVENTORIES_VIEW_MODEL")

    val module = module {
        factory(qualifier = INVENTORIES_VIEW_MODEL_QUALIFIER) {
            // Resolves the store factory below, so every view model gets a fresh store.
            BaseViewModel(store = get<InventoriesStore>())
        }

        factory {
            InventoriesInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }

        factory<InventoriesStore> {
            // create() runs here, so the container hands out the built store rather than its
            // factory.
            InventoriesStoreFactory(
                storeFactory = defaultStoreFactory(),
                errorInteractor = get(),
                inventoriesInteractor = get()
            ).create()
        }
    }
}
