/*
 * Registers Koin bindings for the inventory accounting object screen: a qualified view model
 * wrapping a store, an interactor factory, and a store factory. The view model forwards its
 * fragment args through parametersOf, so the store binding receives them as its destructured
 * parameter.
 */
package ru.ixvelin.union.inventoryAccountingObject

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAccountingObjectInteractor
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStore
import ru.ixvelin.union.inventoryAccountingObject.presentation.store.InventoryAccountingObjectStoreFactory
import ru.ixvelin.union.inventoryAccountingObject.presentation.view.InventoryAccountingObjectComposeFragmentArgs

internal object InventoryAccountingObjectModule {

    /**
     * Lookups must pass this qualifier, because the view model binding below is registered under
     * it.
     */
    val INVENTORY_AO_VIEW_MODEL_QUALIFIER = named("INVENTORY_AO_VIEW_MODEL")

    val module = module {
        // Expects the fragment args as the first parameter and passes them unchanged to the store
        // binding.
        viewModel(INVENTORY_AO_VIEW_MODEL_QUALIFIER) { (args: InventoryAccountingObjectComposeFragmentArgs) ->
            BaseViewModel(
                get<InventoryAccountingObjectStore> { parametersOf(args) }
            )
        }

        factory {
            InventoryAccountingObjectInteractor(
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // Each resolution builds a new factory and calls create, so every view model gets its own
        // store; only inventoryArgs comes from the args.
        factory { (args: InventoryAccountingObjectComposeFragmentArgs) ->
            InventoryAccountingObjectStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                args.inventoryArgs,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            ).create()
        }
    }

}
