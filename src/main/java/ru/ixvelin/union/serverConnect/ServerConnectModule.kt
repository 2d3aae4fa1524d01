package ru.ixvelin.union.serverConnect

import androidx.datastore.preferences.core.stringPreferencesKey
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import com.pritatro.core.utils.getExternalStateSaver
import com.pritatro.core.utils.getSavedState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.authContainer.AuthContainerModule
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.serverConnect.data.ServerConnectRepositoryImpl
import ru.ixvelin.union.serverConnect.domain.dependencies.ServerConnectRepository
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStore
import ru.ixvelin.union.serverConnect.presentation.store.ServerConnectStoreFactory

object ServerConnectModule {

    val SERVERCONNECT_VIEW_MODEL_QUALIFIER = named("SERVERCONNECT_VIEW_MODEL")
    val SERVERCONNECT_STATE_SAVER = named("SERVERCONNECT_STATE_SAVER")

    // The qualifiers' values are the names under which the settings are stored in union_settings.
    val BASE_URL_PREFERENCE_KEY = named("BASE_URL_PREFERENCE_KEY")
    val PORT_PREFERENCE_KEY = named("PORT_PREFERENCE_KEY")
    val APP_SETTINGS_PREFERENCE_KEY = named("APP_SETTINGS_PREFERENCE_KEY")

    val module = module {
        // The step's state is kept in the auth container's scope, so it survives going to the
        // login step and back.
        viewModel(SERVERCONNECT_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(
                store = get<ServerConnectStore>(),
                stateSaver = getExternalStateSaver<ServerConnectStore.State, AuthContainerModule>(SERVERCONNECT_STATE_SAVER)
            )
        }

        single(APP_SETTINGS_PREFERENCE_KEY) { stringPreferencesKey(APP_SETTINGS_PREFERENCE_KEY.value) }

        // A single: it keeps the loaded settings that the network module reads the server URL from.
        single<ServerConnectRepository> {
            ServerConnectRepositoryImpl(
                appSettingsPreferencesKey = get(APP_SETTINGS_PREFERENCE_KEY),
                dataStore = get(CoreModule.UNION_DATA_STORE_QUALIFIER),
                coreDispatchers = get(),
                manageSyncDataApi = get(),
                moshi = get()
            )
        }

        factory<ServerConnectStore> {
            ServerConnectStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                serverConnectRepository = get(),
                authMainRepository = get(),
                uniqueDeviceIdRepository = get(),
                systemSettingsRepository = lazy { get() },
                savedState = getSavedState<ServerConnectStore.State?, AuthContainerModule>(SERVERCONNECT_STATE_SAVER)
            ).create()
        }
    }
}
