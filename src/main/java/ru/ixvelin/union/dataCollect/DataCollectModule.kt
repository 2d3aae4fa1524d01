/*
 * Registers the data-collect store, built with the reader, scanner and module settings, and wraps
 * it in BaseViewModel under a qualifier. Both are plain factories, so each request makes a new
 * store.
 */
package ru.ixvelin.union.dataCollect

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStore
import ru.ixvelin.union.dataCollect.presentation.store.DataCollectStoreFactory

object DataCollectModule {

    val DATA_COLLECT_VIEW_MODEL_QUALIFIER = named("DATA_COLLECT_VIEW_MODEL")

    val module = module {
        factory(qualifier = DATA_COLLECT_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<DataCollectStore>())
        }

        // Unqualified and typed by create()'s return type, which is what get<DataCollectStore>()
        // above resolves.
        factory {
            DataCollectStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                moduleSettingsInteractor = get(),
                readerManager = get(),
                scannerManager = get()
            ).create()
        }
    }
}
