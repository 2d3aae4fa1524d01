package ru.ixvelin.union.splash.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.example.union_sync_api.data.ManageSyncDataApi
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.authMain.domain.dependencies.AuthTokensRepository
import ru.ixvelin.union.splash.presentation.store.SplashStore.Intent
import ru.ixvelin.union.splash.presentation.store.SplashStore.Label
import ru.ixvelin.union.splash.presentation.store.SplashStore.State
import kotlinx.coroutines.withContext

class SplashStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val authTokensRepository: AuthTokensRepository,
    private val manageSyncDataApi: ManageSyncDataApi
) {

    fun create(): SplashStore =
        object : SplashStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "SplashStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::SplashExecutor,
                reducer = ReducerImpl
            ) {}

    private inner class SplashExecutor :
        BaseExecutor<Intent, Unit, State, Unit, Label>(coreDispatchers.uiImmediate) {

        /**
         * No saved login leads to the server and login steps; no data yet, to the first sync. The
         * checks run on io and the label is posted to the main thread, so it comes after the store
         * is built and its screen listens (checks that io finished before the build waited for them
         * returned at once, inside the build, and the label was lost: the splash stayed).
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            val label = withContext(coreDispatchers.io) {
                when {
                    !authTokensRepository.isUserAuthorized() -> Label.ShowAuth
                    !manageSyncDataApi.isSynced() -> Label.ShowSyncAll
                    else -> Label.ShowDocumentsMenu
                }
            }
            withContext(coreDispatchers.ui) { publish(label) }
        }
    }

    /** The splash's state does not change. */
    private object ReducerImpl : Reducer<State, Unit> {
        override fun State.reduce(msg: Unit) = this
    }
}
