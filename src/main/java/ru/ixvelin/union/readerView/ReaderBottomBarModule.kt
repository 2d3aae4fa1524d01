/*
 * Koin wiring for the reader bottom bar. The view model is registered under a named qualifier, and
 * a new store is built and started for each view model.
 */
package ru.ixvelin.union.readerView

import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.readerView.presentation.store.ReaderBottomBarStoreFactory
import ru.ixvelin.union.readerView.presentation.store.ReaderBottomBarViewModel

object ReaderBottomBarModule {

    val READER_BOTTOM_BAR_VIEW_MODEL_QUALIFIER = named("READER_BOTTOM_BAR_VIEW_MODEL")

    val module = module {
        viewModel(READER_BOTTOM_BAR_VIEW_MODEL_QUALIFIER) {
            // The two get calls fill the factory's constructor by position: coreDispatchers first,
            // then readerManager.
            ReaderBottomBarViewModel(
                ReaderBottomBarStoreFactory(defaultStoreFactory(), get(), get()).create()
            )
        }
    }
}
