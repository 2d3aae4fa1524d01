package ru.ixvelin.union.inventory

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.inventory.data.InventoryRepositoryImpl
import ru.ixvelin.union.inventory.domain.InventoryInteractor
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventory.presentation.store.InventoryStore
import ru.ixvelin.union.inventory.presentation.store.InventoryStoreFactory
import ru.ixvelin.union.inventory.presentation.view.InventoryComposeFragmentArgs
import ru.ixvelin.union.inventoryCreate.domain.InventoryDynamicSaveManager
import ru.ixvelin.union.inventoryNomenclature.data.InventoryNomenclatureRepository
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureInteractor

object InventoryModule {

    /**
     * Lookups for this view model must use this qualifier, because Koin keys bindings by type plus
     * qualifier.
     */
    val INVENTORY_VIEW_MODEL_QUALIFIER = named("INVENTORY_VIEW_MODEL")

    val module = module {
        // Callers must supply InventoryComposeFragmentArgs through parametersOf and resolve with
        // this qualifier. The same args are passed on to the store, so each view model gets a
        // store built for its own screen arguments.
        viewModel(INVENTORY_VIEW_MODEL_QUALIFIER) { (args: InventoryComposeFragmentArgs) ->
            BaseViewModel(
                store = get<InventoryStore> { parametersOf(args) }
            )
        }
        // Bound as a factory, so each injection gets a new repository instance.
        factory<InventoryRepository> {
            InventoryRepositoryImpl(
                coreDispatchers = get(),
                inventorySyncApi = get(),
                structuralRepository = get(),
                locationRepository = get(),
                isOnlineModeUseCase = get(),
                inventoryRecordSyncApi = get(),
                inventoryRulesSettingsApi = get(),
                systemSettingsRepository = get()
            )
        }

        factory {
            InventoryInteractor(
                inventoryRepository = get(),
                coreDispatchers = get(),
                authMainInteractor = get()
            )
        }
        factory { InventoryDynamicSaveManager(get(), get()) }
        // The create screen's nomenclature fill, bound here while InventoryNomenclatureModule (the
        // nomenclature run, which binds the same two) is not built.
        factory { InventoryNomenclatureRepository(get(), get(), get()) }
        factory { InventoryNomenclatureInteractor(get(), get(), get(), get()) }

        // Every resolution builds a fresh store from the given args. Resolving it without
        // parameters fails the destructuring.
        factory<InventoryStore> { (params: InventoryComposeFragmentArgs) ->
            InventoryStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                inventoryInteractor = get(),
                accountingObjectInteractor = get(),
                errorInteractor = get(),
                selectParamsInteractor = get(),
                permissionsInteractor = get(),
                inventoryLocationInteractor = get(),
                systemSettingsRepository = get(),
                inventoryNomenclatureInteractor = get(),
                inventoriesInteractor = get()
            ).create()
        }
    }
}
