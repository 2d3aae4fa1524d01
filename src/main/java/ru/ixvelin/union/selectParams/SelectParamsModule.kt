/*
 * Wires the parameter picker with Koin. The view model takes the navigation args and hands their
 * inner arguments to the store factory. That factory gets its interactors and the error interactor
 * from the graph. Every binding besides the view model is a factory, so each request builds new
 * interactors, repositories and a new store.
 */
package ru.ixvelin.union.selectParams

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.location.data.LocationRepositoryImpl
import ru.ixvelin.union.location.domain.LocationInteractor
import ru.ixvelin.union.location.domain.dependencies.LocationRepository
import ru.ixvelin.union.selectParams.domain.SelectParamsInteractor
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStore
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsStoreFactory
import ru.ixvelin.union.selectParams.presentation.view.SelectParamsComposeFragmentArgs
import ru.ixvelin.union.structural.data.StructuralRepositoryImpl
import ru.ixvelin.union.structural.domain.StructuralInteractor
import ru.ixvelin.union.structural.domain.dependencies.StructuralRepository

object SelectParamsModule {

    val SELECT_PARAMS_VIEW_MODEL_QUALIFIER = named("SELECT_PARAMS_VIEW_MODEL")

    val module = module {
        viewModel(SELECT_PARAMS_VIEW_MODEL_QUALIFIER) { (args: SelectParamsComposeFragmentArgs) ->
            BaseViewModel(get<SelectParamsStore> { parametersOf(args.selectParamsComposeFragmentArgs) })
        }

        // Each get() takes its type from the constructor parameter in the same position, so adding
        // a parameter to SelectParamsInteractor means adding one more get() here.
        factory {
            SelectParamsInteractor(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        factory { LocationInteractor(get()) }
        factory { StructuralInteractor(get()) }
        // The repositories are registered under their interfaces, so a get() that asks for
        // LocationRepository or StructuralRepository resolves to these implementations.
        factory<LocationRepository> { LocationRepositoryImpl(get(), get()) }
        factory<StructuralRepository> { StructuralRepositoryImpl(get(), get()) }

        // The arguments arrive as a Koin parameter, so this store must be requested with
        // parametersOf, as the view model above does.
        factory { (arguments: SelectParamsArguments) ->
            SelectParamsStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                selectParamsInteractor = get(),
                locationInteractor = get(),
                structuralInteractor = get(),
                errorInteractor = get(),
                selectParamsArguments = arguments
            ).create()
        }
    }
}
