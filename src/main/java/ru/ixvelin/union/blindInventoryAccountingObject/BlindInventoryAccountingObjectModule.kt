/*
 * Koin module that wires the blind-inventory accounting-object screen. A view model, registered
 * under a named qualifier, wraps a store. The store is built by a factory from navigation args and
 * injected collaborators. The repository and interactor are registered as factories, so each
 * resolution creates a new instance.
 */
package ru.ixvelin.union.blindInventoryAccountingObject

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.blindInventoryAccountingObject.data.BlindInventoryAccountingObjectRepository
import ru.ixvelin.union.blindInventoryAccountingObject.domain.BlindInventoryAccountingObjectInteractor
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStore
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.store.BlindInventoryAccountingObjectStoreFactory
import ru.ixvelin.union.blindInventoryAccountingObject.presentation.view.BlindInventoryAccountingObjectComposeFragmentArgs

object BlindInventoryAccountingObjectModule {
    /**
     * Whoever resolves the view model must pass this same qualifier, or Koin will not find the
     * definition.
     */
    val BLIND_INVENTORY_AO_VIEW_MODEL_QUALIFIER = named("BLIND_INVENTORY_AO_VIEW_MODEL")

    val module = module {
        // The args parameter must be supplied when this view model is resolved; it is passed
        // unchanged to the store definition through parametersOf.
        viewModel(BLIND_INVENTORY_AO_VIEW_MODEL_QUALIFIER) { (args: BlindInventoryAccountingObjectComposeFragmentArgs) ->
            BaseViewModel(
                store = get<BlindInventoryAccountingObjectStore> { parametersOf(args) }
            )
        }

        factory {
            BlindInventoryAccountingObjectRepository(
                isOnlineModeUseCase = get(),
                blindInventorySyncApi = get(),
                accountingObjectCardSettingsRepository = get(),
                blindInventoryUnknownRecordApi = get(),
                blindInventoryRulesSettingsApi = get()
            )
        }

        factory {
            BlindInventoryAccountingObjectInteractor(
                blindRecordRepository = get(),
                accountingObjectRepository = get(),
                authMainInteractor = get()
            )
        }

        // Builds and creates the store, reading only the inventoryArgs field of the args as
        // blindInventoryDomain. Each other get() must match a definition already registered in
        // Koin, or resolution fails at runtime.
        factory<BlindInventoryAccountingObjectStore> { (args: BlindInventoryAccountingObjectComposeFragmentArgs) ->
            BlindInventoryAccountingObjectStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                moduleSettingsInteractor = get(),
                readerManager = get(),
                bluetoothManager = get(),
                blindInventoryAccountingObjectInteractor = get(),
                blindInventoryDomain = args.inventoryArgs,
                scannerManager = get(),
                inventoryInteractor = get()
            ).create()
        }

    }
}
