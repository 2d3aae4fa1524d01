/*
 * Registers Koin definitions for the barcode scanner feature. A view model under a named qualifier
 * wraps a BarcodeScannerStore, and a factory builds that store with the default store factory,
 * dispatchers and error interactor.
 */
package ru.ixvelin.union.barcodeScanner

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.barcodeScanner.presentation.store.BarcodeScannerStore
import ru.ixvelin.union.barcodeScanner.presentation.store.BarcodeScannerStoreFactory

object BarcodeScannerModule {

    /**
     * The definition's type is the generic BaseViewModel, so this name is what tells it apart at
     * lookup.
     */
    val BARCODE_SCANNER_MODEL_QUALIFIER = named("BARCODE_SCANNER_MODEL")

    val module = module {
        viewModel(BARCODE_SCANNER_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<BarcodeScannerStore>()
            )
        }
        // A factory gives a new store on every get, so each view model instance owns its own
        // store.
        factory {
            BarcodeScannerStoreFactory(
                defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
