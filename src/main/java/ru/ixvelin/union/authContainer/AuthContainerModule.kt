/*
 * Declares the Koin bindings for the authentication container screen. Requesting the qualified
 * view model first resolves an AuthContainerStore, built from the fragment's navigation arguments,
 * and then wraps it in a BaseViewModel. Callers must pass AuthContainerComposeFragmentArgs as a
 * parameter for both the view model and the store. A scope keyed to AuthContainerModule holds one
 * in-memory state saver each for the server-connect and auth-user screens.
 */
package ru.ixvelin.union.authContainer

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import com.pritatro.core.state.InMemoryStateSaver
import com.pritatro.core.state.StateSaver

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

import ru.ixvelin.union.authContainer.data.AuthContainerRepositoryImpl
import ru.ixvelin.union.authContainer.domain.AuthContainerInteractor
import ru.ixvelin.union.authContainer.domain.dependencies.AuthContainerRepository
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStore
import ru.ixvelin.union.authContainer.presentation.store.AuthContainerStoreFactory
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerArguments
import ru.ixvelin.union.authContainer.presentation.view.AuthContainerComposeFragmentArgs
import ru.ixvelin.union.authUser.AuthUserModule
import ru.ixvelin.union.serverConnect.ServerConnectModule

object AuthContainerModule {

    val AUTH_VIEW_MODEL_QUALIFIER = named("AUTH_VIEW_MODEL")

    val module = module {
        // The destructured parameter means the caller must supply the fragment args when resolving
        // this view model.
        viewModel(qualifier = AUTH_VIEW_MODEL_QUALIFIER) { (args: AuthContainerComposeFragmentArgs) ->

            val productsOfTheUnionViewModelStore = get<AuthContainerStore>(parameters = { parametersOf(args) })

            // TypeQualifier(AuthContainerModule::class) names the same type as the scope declared
            // below.
            BaseViewModel(productsOfTheUnionViewModelStore, TypeQualifier(AuthContainerModule::class))
        }

        // As a factory binding, each injection receives a new repository instance.
        factory<AuthContainerRepository> { AuthContainerRepositoryImpl() }

        factory { AuthContainerInteractor(get(), get()) }

        // Builds a fresh store per request, and falls back to AuthContainerArguments(false) when
        // the args carry no arguments.
        factory { (args: AuthContainerComposeFragmentArgs) ->
            AuthContainerStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                authContainerArguments = args.authContainerArguments ?: AuthContainerArguments(false)
            ).create()
        }

        // Both savers share the StateSaver<*> type, so only their named qualifiers tell them
        // apart; each is created once per scope instance.
        scope<AuthContainerModule> {
            scoped<StateSaver<*>>(ServerConnectModule.SERVERCONNECT_STATE_SAVER) { InMemoryStateSaver<Any>() }
            scoped<StateSaver<*>>(AuthUserModule.AUTHUSER_STATE_SAVER) { InMemoryStateSaver<Any>() }
        }
    }
}
