/*
 * Registers with Koin the login step's view model, store, interactor and repository. The view
 * model gets a state saver, and the store factory gets its saved state. Both lookups use
 * AUTHUSER_STATE_SAVER together with the AuthContainerModule type, so these two lookups must keep
 * matching for the store to start from what was kept.
 */
package ru.ixvelin.union.authUser

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import com.pritatro.core.utils.getExternalStateSaver
import com.pritatro.core.utils.getSavedState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.authContainer.AuthContainerModule
import ru.ixvelin.union.authUser.data.AuthUserRepositoryImpl
import ru.ixvelin.union.authUser.domain.AuthUserInteractor
import ru.ixvelin.union.authUser.domain.dependencies.AuthUserRepository
import ru.ixvelin.union.authUser.presentation.store.AuthUserStore
import ru.ixvelin.union.authUser.presentation.store.AuthUserStoreFactory

object AuthUserModule {

    /**
     * The login fragment passes this qualifier to its base class to get this view model.
     */
    val AUTHUSER_VIEW_MODEL_QUALIFIER = named("AUTHUSER_VIEW_MODEL")
    /**
     * Shared key for the saver given to the view model and the saved-state lookup given to the
     * store factory.
     */
    val AUTHUSER_STATE_SAVER = named("AUTHUSER_STATE_SAVER")

    val module = module {
        // The login form is kept in the auth container's scope while the user goes back to the
        // server step.
        viewModel(AUTHUSER_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<AuthUserStore>(),
                stateSaver = getExternalStateSaver<AuthUserStore.State, AuthContainerModule>(AUTHUSER_STATE_SAVER)
            )
        }

        // Factories build a new instance on every request.
        factory<AuthUserRepository> { AuthUserRepositoryImpl(get()) }

        factory { AuthUserInteractor(get(), get()) }

        // Each request builds a fresh store through create(); the view model keeps the one it was
        // given.
        factory<AuthUserStore> {
            AuthUserStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                authMainInteractor = get(),
                authUserInteractor = get(),
                domainInteractor = get(),
                serverConnectRepository = get(),
                networkSyncApi = get(),
                savedState = getSavedState<AuthUserStore.State?, AuthContainerModule>(AUTHUSER_STATE_SAVER)
            ).create()
        }
    }
}
