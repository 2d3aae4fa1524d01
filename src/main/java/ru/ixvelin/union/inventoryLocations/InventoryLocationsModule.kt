/*
 * Wires the multiple-locations screen into Koin. The repository is built from the online-mode use
 * case and the sync API, the interactor wraps the repository with dispatchers, and the store is
 * built from fragment arguments and wrapped in a view model. Every definition is a factory, so
 * each lookup builds a fresh instance. The fragment arguments enter at the view model lookup and
 * are passed on to the store definition.
 */
package ru.ixvelin.union.inventoryLocations

import com.example.union_sync_api.data.InventoryLocationSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.inventoryLocations.data.InventoryLocationRepositoryImpl
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationInteractor
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationRepository
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStoreFactory
import ru.ixvelin.union.inventoryLocations.presentation.view.MultipleLocationsFragmentArgs

object InventoryLocationsModule {
    /**
     * Callers get the view model through this qualifier and must supply
     * MultipleLocationsFragmentArgs as a parameter, or the destructuring lambda below cannot run.
     */
    val MULTIPLELOCATIONS_VIEW_MODEL_QUALIFIER: StringQualifier = named("MULTIPLELOCATIONS_VIEW_MODEL")

    val module = module {

        factory(MULTIPLELOCATIONS_VIEW_MODEL_QUALIFIER) { (args: MultipleLocationsFragmentArgs) ->
            val store = get<MultipleLocationsStore> { parametersOf(args) }
            BaseViewModel(store)
        }

        factory<InventoryLocationRepository> {
            InventoryLocationRepositoryImpl(
                isOnlineModeUseCase = get<IsOnlineModeUseCase>(),
                inventoryLocationSyncApi = get<InventoryLocationSyncApi>()
            )
        }
        factory { InventoryLocationInteractor(inventoryLocationRepository = get(), coreDispatchers = get<CoreDispatchers>()) }


        // create() runs on every resolution, so each view model gets its own store built from that
        // screen's multipleLocationsArguments.
        factory { (args: MultipleLocationsFragmentArgs) ->
            MultipleLocationsStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                args.multipleLocationsArguments
            ).create()
        }
    }
}
