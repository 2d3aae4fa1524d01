/*
 * Koin wiring for the reader power sheet. A BaseViewModel wraps a ReaderPowerStore, which is built
 * from a factory that needs the dispatchers and the reader and scanner managers.
 */
package ru.ixvelin.union.readerPower

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.readerPower.presentation.store.ReaderPowerStore
import ru.ixvelin.union.readerPower.presentation.store.ReaderPowerStoreFactory

object ReaderPowerModule {

    val READER_POWER_VIEW_MODEL_QUALIFIER = named("READER_POWER_VIEW_MODEL")

    val module = module {
        // Registered with factory rather than viewModel, so each lookup creates a new
        // BaseViewModel and a new store.
        factory(qualifier = READER_POWER_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<ReaderPowerStore>())
        }

        // The store factory's create is called at once, so this definition hands out a started
        // ReaderPowerStore.
        factory {
            ReaderPowerStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                readerManager = get(),
                scannerManager = get()
            ).create()
        }
    }
}
