/*
 * Registers the reading-mode Koin bindings: a qualified view model wraps the store, and the store
 * is built from a default MVI store factory, core dispatchers, the interactor, the error
 * interactor and the reader manager. Every binding is a factory, so each lookup creates a new
 * instance.
 */
package ru.ixvelin.union.readingMode

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import reader.ReaderManager
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.readingMode.data.ReadingModeRepositoryImpl
import ru.ixvelin.union.readingMode.domain.ReadingModeInteractor
import ru.ixvelin.union.readingMode.domain.dependencies.ReadingModeRepository
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStoreFactory

object ReadingModeModule {
    val READINGMODE_VIEW_MODEL_QUALIFIER = named("READINGMODE_VIEW_MODEL")

    val module = module {
        // Lookups must pass this qualifier, and each view model gets a fresh store from the
        // factory below.
        factory(
            qualifier = READINGMODE_VIEW_MODEL_QUALIFIER
        ) { BaseViewModel(get<ReadingModeStore>()) }


        factory<ReadingModeRepository> { ReadingModeRepositoryImpl() }
        factory { ReadingModeInteractor(get<ReaderManager>()) }

        factory {
            ReadingModeStoreFactory(
                defaultStoreFactory(),
                get<CoreDispatchers>(),
                get<ReadingModeInteractor>(),
                get<ErrorInteractor>(),
                get<ReaderManager>()
            ).create()
        }
    }
}
