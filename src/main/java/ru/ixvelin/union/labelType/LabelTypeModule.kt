/*
 * Wires the label type list screen into Koin. A view model, found by a qualifier, wraps a store
 * built by its factory. The store reads through a repository that calls the sync API with the
 * online mode flag, and it reports failures through an error interactor.
 */
package ru.ixvelin.union.labelType

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStore
import ru.ixvelin.union.labelType.presentation.store.LabelTypeStoreFactory
import ru.ixvelin.union.labelType.data.LabelTypeRepositoryImpl
import ru.ixvelin.union.labelType.domain.dependencies.LabelTypeRepository

object LabelTypeModule {

    /**
     * The list fragment passes this same qualifier to its base class to look up the view model.
     */
    val LABEL_TYPE_VIEW_MODEL_QUALIFIER = named("LABEL_TYPE_VIEW_MODEL")

    val module = module {
        viewModel(LABEL_TYPE_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<LabelTypeStore>())
        }

        factory<LabelTypeRepository> {
            LabelTypeRepositoryImpl(
                coreDispatchers = get(),
                labelTypeSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        // Bound as a factory, so each view model lookup builds a new store. create() is called at
        // once, so the binding yields the store itself and not its factory.
        factory<LabelTypeStore> {
            LabelTypeStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                labelTypeRepository = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
