/*
 * Koin wiring for the filter screen. The view model takes the fragment's nav args, unwraps their
 * FilterArguments and passes them as the parameter of the store definition. That definition builds
 * a FilterStoreFactory store around FilterInteractor and ErrorInteractor.
 */
package ru.ixvelin.union.filter

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.filter.data.FilterRepositoryImpl
import ru.ixvelin.union.filter.domain.FilterInteractor
import ru.ixvelin.union.filter.domain.dependencies.FilterRepository
import ru.ixvelin.union.filter.presentation.store.FilterArguments
import ru.ixvelin.union.filter.presentation.store.FilterStore
import ru.ixvelin.union.filter.presentation.store.FilterStoreFactory
import ru.ixvelin.union.filter.presentation.view.FilterComposeFragmentArgs

object FilterModule {

    val FILTER_VIEW_MODEL_QUALIFIER = named("FILTER_VIEW_MODEL")

    val module = module {
        // Unlike the detail module, the arguments are unwrapped here, so the store definition
        // receives FilterArguments directly.
        viewModel(FILTER_VIEW_MODEL_QUALIFIER) { (args: FilterComposeFragmentArgs) ->
            BaseViewModel(get<FilterStore> { parametersOf(args.filterArguments) })
        }

        factory<FilterRepository> { FilterRepositoryImpl() }
        // Each get() is resolved by the type of the constructor parameter at its position, so
        // these six supply the six repositories FilterInteractor takes.
        factory { FilterInteractor(get(), get(), get(), get(), get(), get()) }

        factory { (arguments: FilterArguments) ->
            FilterStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                filterInteractor = get(),
                errorInteractor = get(),
                arguments = arguments
            ).create()
        }
    }
}
