/*
 * Registers a qualified view model for the select-action-with-values bottom menu, along with a
 * factory for its store. The view model takes the navigation Bundle, reads the arguments
 * parcelable out of it and passes that as the store factory's parameter.
 */
package ru.ixvelin.union.selectActionWithValuesBottomMenu

import android.os.Bundle
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuArguments
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStore
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStoreFactory

object SelectActionWithValuesBottomMenuModule {

    /**
     * Requests for this view model must use this qualifier, because the definition is registered
     * under it.
     */
    val SELECT_ACTION_WITH_VALUES_BOTTOM_MENU_VIEW_MODEL_QUALIFIER: StringQualifier =
        named("SELECT_ACTION_WITH_VALUES_BOTTOM_MENU_VIEW_MODEL_QUALIFIER")

    val module: Module = module {
        viewModel(SELECT_ACTION_WITH_VALUES_BOTTOM_MENU_VIEW_MODEL_QUALIFIER) { (navArgs: Bundle) ->
            BaseViewModel(
                store = get<SelectActionWithValuesBottomMenuStore> {
                    // The key must be the same string used when the navigation Bundle was filled
                    // in.
                    parametersOf(navArgs.getParcelable<SelectActionWithValuesBottomMenuArguments>("select action with values bottom menu args"))
                }
            )
        }

        // Each resolution builds a new store, and dispatchers and errorInteractor are resolved by
        // type from the container.
        factory { (arguments: SelectActionWithValuesBottomMenuArguments) ->
            SelectActionWithValuesBottomMenuStoreFactory(
                storeFactory = defaultStoreFactory(),
                dispatchers = get(),
                arguments = arguments,
                errorInteractor = get()
            ).create()
        }
    }
}
