/*
 * Registers the Koin definitions for the inventory choose screen. The qualified view model is
 * built from a Bundle. It reads a Parcelable from that bundle and passes it as the parameter when
 * resolving the store. The store definition then builds a configured store from that parameter.
 */
package ru.ixvelin.union.inventoryChoose

import android.os.Bundle
import android.os.Parcelable
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.inventoryChoose.domain.InventoryChooseInteractor
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseArguments
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStore
import ru.ixvelin.union.inventoryChoose.presentation.store.InventoryChooseStoreFactory

object InventoryChooseModule {

    val INVENTORYCHOOSE_VIEW_MODEL_QUALIFIER =
        named("INVENTORYCHOOSE_VIEW_MODEL_QUALIFIER")

    val module = module {

        viewModel(qualifier = INVENTORYCHOOSE_VIEW_MODEL_QUALIFIER) { (bundle: Bundle) ->
            BaseViewModel(get<InventoryChooseStore> {
                // The key must match the one used to put InventoryChooseArguments into the bundle.
                // The value is read as a plain Parcelable and only becomes
                // InventoryChooseArguments when the store definition destructures it.
                parametersOf(bundle.getParcelable<Parcelable>("inventory choose argument"))
            })
        }

        // A new interactor is made for each resolution, and it holds no state.
        factory { InventoryChooseInteractor() }

        factory { (param: InventoryChooseArguments) ->
            InventoryChooseStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                arguments = param,
                inventoryChooseInteractor = get()
            ).create()
        }
    }
}
