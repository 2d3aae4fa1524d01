/*
 * Koin wiring for the choose-action screen: the named factory wraps a ChooseActionStore in a
 * BaseViewModel, and that store is resolved from the second factory, which builds it through
 * ChooseActionStoreFactory. Both use factory, so each lookup creates new instances.
 */
package ru.ixvelin.union.chooseAction

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.chooseAction.presentation.store.ChooseActionStore
import ru.ixvelin.union.chooseAction.presentation.store.ChooseActionStoreFactory
import ru.ixvelin.union.error.ErrorInteractor

object ChooseActionModule {

    /**
     * Callers must resolve the view model with this qualifier.
     */
    val CHOOSEACTION_VIEW_MODEL_QUALIFIER: StringQualifier = named("CHOOSEACTION_VIEW_MODEL")

    val module = module {
        factory(CHOOSEACTION_VIEW_MODEL_QUALIFIER) {
            val viewModel = BaseViewModel(
                store = get<ChooseActionStore>(),
            )
            viewModel
        }
        // Dispatchers and the error interactor must already be registered in Koin, or resolution
        // fails.
        factory {
            ChooseActionStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                errorInteractor = get<ErrorInteractor>(),
            ).create()
        }
    }
}
