/*
 * Wires the inventory container screen into Koin: a qualified view model wraps a store that a
 * factory definition builds from the fragment's InventoryContainerComposeFragmentArgs. The args
 * enter the view model definition and are forwarded unchanged to the store definition.
 */
package ru.ixvelin.union.inventoryContainer

import com.pritatro.core.base.BaseViewModel
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.inventoryContainer.presentation.store.InventoryContainerStore
import ru.ixvelin.union.inventoryContainer.presentation.store.InventoryContainerStoreFactory
import ru.ixvelin.union.inventoryContainer.presentation.view.InventoryContainerComposeFragmentArgs

object InventoryContainerModule {

    /**
     * Lookups must use this qualifier to match the view model definition below.
     */
    val INVENTORYCONTAINER_VIEW_MODEL_QUALIFIER: StringQualifier =
        named("INVENTORYCONTAINER_VIEW_MODEL")

    val module: Module = module {
        viewModel(INVENTORYCONTAINER_VIEW_MODEL_QUALIFIER) { (args: InventoryContainerComposeFragmentArgs) ->
            BaseViewModel<InventoryContainerStore.Intent, InventoryContainerStore.State, InventoryContainerStore.Label>(
                get<InventoryContainerStore> {
                    // Forwards the same args so the store definition below can destructure them as
                    // its first parameter.
                    parametersOf(args)
                }
            )
        }

        // Registered with factory, so each resolution creates a new store; only
        // inventoryContainerArguments from the fragment args reaches
        // InventoryContainerStoreFactory.
        factory<InventoryContainerStore> { (fragmentArguments: InventoryContainerComposeFragmentArgs) ->
            InventoryContainerStoreFactory(
                storeFactory = DefaultStoreFactory,
                dispatchers = get(),
                arguments = fragmentArguments.inventoryContainerArguments
            ).create()
        }
    }
}
