package ru.ixvelin.union.moduleSettings

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.moduleSettings.data.BdInteractor
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepository
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepositoryImpl
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStoreFactory

object ModuleSettingsModule {

    val MODULESETTINGS_VIEW_MODEL_QUALIFIER = named("MODULESETTINGS_VIEW_MODEL_QUALIFIER")

    val module = module {
        viewModel(qualifier = MODULESETTINGS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(store = get<ModuleSettingsStore>())
        }

        // One repository over the shared settings store, for this screen and every reader of
        // the settings.
        single<ModuleSettingsRepository> {
            ModuleSettingsRepositoryImpl(dataStore = get(qualifier = CoreModule.UNION_DATA_STORE_QUALIFIER))
        }

        factory { BdInteractor() }

        factory<ModuleSettingsStore> {
            ModuleSettingsStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                moduleSettingsInteractor = get(),
                syncAllInteractor = get(),
                dbInteractor = get(),
                moduleSettingsRepository = get(),
                networkSyncApi = get(),
                loggingInteractor = get(),
                scannerManager = get(),
                bluetoothDevicesManager = get(),
                isOnlineModeUseCase = get(),
                accountingObjectCardSettingsRepository = get(),
                reserveCardSettingsRepository = get(),
            ).create()
        }
    }
}
