/*
 * A Koin module that wires the inventory nomenclature screen. The qualified view model takes the
 * fragment's args, asks the store factory for a store built from them, and wraps that store in
 * BaseViewModel. The store factory pulls in the interactor, and the interactor pulls in the
 * repository. All three are factory bindings, so every resolution creates new instances. The
 * remaining dependencies resolve from whatever other modules are loaded.
 */
package ru.ixvelin.union.inventoryNomenclature

import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.inventoryNomenclature.data.InventoryNomenclatureRepository
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureInteractor
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStore
import ru.ixvelin.union.inventoryNomenclature.presentation.store.InventoryNomenclatureStoreFactory
import ru.ixvelin.union.inventoryNomenclature.presentation.view.InventoryNomenclatureComposeFragmentArgs

object InventoryNomenclatureModule {

    /**
     * The qualifier's name is the key for this binding. A fragment must request the view model
     * with this same qualifier, or the lookup fails.
     */
    val INVENTORY_NOM_VIEW_MODEL_QUALIFIER = named("INVENTORY_NOM_VIEW_MODEL")

    val module = module {

        // The lambda destructures its first parameter as the fragment's args, so the caller must
        // supply them when it requests the view model. The args are then passed unchanged to the
        // store factory with parametersOf.
        viewModel(qualifier = INVENTORY_NOM_VIEW_MODEL_QUALIFIER) { (params: InventoryNomenclatureComposeFragmentArgs) ->
            val store: Store<InventoryNomenclatureStore.Intent, InventoryNomenclatureStore.State, InventoryNomenclatureStore.Label> =
                get<InventoryNomenclatureStore> {
                    parametersOf(
                        params
                    )
                }

            BaseViewModel(store)
        }

        // The repository receives the online-mode use case and two record APIs. A new repository
        // is created for each request.
        factory<InventoryNomenclatureRepository> {
            InventoryNomenclatureRepository(
                isOnlineModeUseCase = get(),
                inventoryNomenclatureRecordSyncApi = get(),
                inventoryUnknownNomenclatureRecordApi = get(),
            )
        }

        // The inventoryNomenclatureRepository argument resolves through the factory above, so each
        // interactor gets its own repository.
        factory<InventoryNomenclatureInteractor> {
            InventoryNomenclatureInteractor(
                inventoryNomenclatureRepository = get(),
                sgtinFormatter = get(),
                authMainInteractor = get(),
                moduleSettingsInteractor = get(),
                locationRepository = get()
            )
        }

        // Only inventoryArgs is read from the args, passed on as inventoryArguments. create() builds a
        // fresh store on each resolution, so each view model gets its own store.
        factory<InventoryNomenclatureStore> { (args: InventoryNomenclatureComposeFragmentArgs) ->
            InventoryNomenclatureStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                inventoryArguments = args.inventoryArgs,
                errorInteractor = get(),
                unionPermissionsInteractor = get(),
                inventoryDynamicSaveManager = get(),
                moduleSettingsInteractor = get(),
                commentInteractor = get(),
                readerManager = get(),
                bluetoothManager = get(),
                inventoryNomenclatureInteractor = get(),
                scannerManager = get(),
                inventoryInteractor = get(),
                rfidHandleManager = get()
            ).create()
        }

    }
}
