/*
 * Wires the module settings screen into Koin. The screen's view model wraps a store built fresh by
 * ModuleSettingsStoreFactory, which pulls in the settings repository, the interactors and the two
 * card-settings repositories declared here, plus others declared elsewhere. The repository and
 * both card repositories are singletons over the DataStore named by
 * CoreModule.UNION_DATA_STORE_QUALIFIER, so a save on this screen reaches every reader of that
 * store. The interactor, BdInteractor and the store are factories, made again on each request.
 */
package ru.ixvelin.union.moduleSettings

import androidx.datastore.preferences.core.booleanPreferencesKey
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.core.CoreModule
import ru.ixvelin.union.moduleSettings.data.BdInteractor
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepository
import ru.ixvelin.union.moduleSettings.data.ModuleSettingsRepositoryImpl
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStore
import ru.ixvelin.union.moduleSettings.presentation.store.ModuleSettingsStoreFactory
import ru.ixvelin.union.reserves.data.ReserveCardSettingsRepository

object ModuleSettingsModule {

    /**
     * A qualified definition is resolved only by this same qualifier; a plain viewModel lookup
     * without it will not find this one.
     */
    val MODULESETTINGS_VIEW_MODEL_QUALIFIER = named("MODULESETTINGS_VIEW_MODEL_QUALIFIER")

    val module = module {
        // get<ModuleSettingsStore>() runs the store factory below each time, so each view model
        // owns a store of its own.
        viewModel(qualifier = MODULESETTINGS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(store = get<ModuleSettingsStore>())
        }

        // One repository over the shared settings store, for this screen and every reader of
        // the settings.
        single<ModuleSettingsRepository> {
            ModuleSettingsRepositoryImpl(dataStore = get(qualifier = CoreModule.UNION_DATA_STORE_QUALIFIER))
        }

        // Made anew per request; it keeps no state beyond the two dependencies it reads through.
        factory { ModuleSettingsInteractor(moduleSettingsRepository = get(), networkSyncApi = get()) }

        // The fields that the object and reserve cards show, chosen on this screen; each key has a
        // name of its own in the shared settings store.
        single {
            // The key names are what the values are stored under. Renaming one leaves values saved
            // under the old name unread, and two keys sharing a name would share one value.
            AccountingObjectCardSettingsRepository(
                dataStore = get(qualifier = CoreModule.UNION_DATA_STORE_QUALIFIER),
                isInventoryNumberPreferencesKey = booleanPreferencesKey("ao_card_inventory_number"),
                isSerialNumberPreferencesKey = booleanPreferencesKey("ao_card_serial_number"),
                isLocationPreferencesKey = booleanPreferencesKey("ao_card_location"),
                isMolPreferencesKey = booleanPreferencesKey("ao_card_mol"),
                isExploitingPreferencesKey = booleanPreferencesKey("ao_card_exploiting"),
                isOrganisationPreferencesKey = booleanPreferencesKey("ao_card_organisation"),
                isPlantPreferencesKey = booleanPreferencesKey("ao_card_plant"),
                isStructuralPreferencesKey = booleanPreferencesKey("ao_card_structural"),
                isBarcodePreferencesKey = booleanPreferencesKey("ao_card_barcode")
            )
        }
        single {
            // The reserve keys all start with reserve_card_, so none collides with an ao_card_ key
            // in the same store.
            ReserveCardSettingsRepository(
                dataStore = get(qualifier = CoreModule.UNION_DATA_STORE_QUALIFIER),
                isOrganisationPreferencesKey = booleanPreferencesKey("reserve_card_organisation"),
                isPlantPreferencesKey = booleanPreferencesKey("reserve_card_plant"),
                isStructuralPreferencesKey = booleanPreferencesKey("reserve_card_structural"),
                isStorePreferencesKey = booleanPreferencesKey("reserve_card_store"),
                isLocationPreferencesKey = booleanPreferencesKey("reserve_card_location"),
                isMolPreferencesKey = booleanPreferencesKey("reserve_card_mol"),
                isProjectPreferencesKey = booleanPreferencesKey("reserve_card_project"),
                isCategoryPreferencesKey = booleanPreferencesKey("reserve_card_category"),
                isCountPreferencesKey = booleanPreferencesKey("reserve_card_count"),
                isUnitPricePreferencesKey = booleanPreferencesKey("reserve_card_unit_price"),
                isTotalPricePreferencesKey = booleanPreferencesKey("reserve_card_total_price"),
                isNomenclatureCodePreferencesKey = booleanPreferencesKey("reserve_card_nomenclature_code"),
                isSerialNumberPreferencesKey = booleanPreferencesKey("reserve_card_serial_number"),
            )
        }

        // Gets the Application from Koin's androidApplication(), so Koin must have been started
        // with androidContext set.
        factory { BdInteractor(androidApplication()) }

        // Resolves every dependency with get() and calls create() at once, so each request yields
        // a new, running store that starts loading the saved settings through its bootstrapper.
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
