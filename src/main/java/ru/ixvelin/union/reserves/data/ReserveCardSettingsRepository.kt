package ru.ixvelin.union.reserves.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings

class ReserveCardSettingsRepository(
    private val dataStore: DataStore<Preferences>,
    private val isOrganisationPreferencesKey: Preferences.Key<Boolean>,
    private val isPlantPreferencesKey: Preferences.Key<Boolean>,
    private val isStructuralPreferencesKey: Preferences.Key<Boolean>,
    private val isStorePreferencesKey: Preferences.Key<Boolean>,
    private val isLocationPreferencesKey: Preferences.Key<Boolean>,
    private val isMolPreferencesKey: Preferences.Key<Boolean>,
    private val isProjectPreferencesKey: Preferences.Key<Boolean>,
    private val isCategoryPreferencesKey: Preferences.Key<Boolean>,
    private val isCountPreferencesKey: Preferences.Key<Boolean>,
    private val isUnitPricePreferencesKey: Preferences.Key<Boolean>,
    private val isTotalPricePreferencesKey: Preferences.Key<Boolean>,
    private val isNomenclatureCodePreferencesKey: Preferences.Key<Boolean>,
    private val isSerialNumberPreferencesKey: Preferences.Key<Boolean>,
) {

    /**
     * Position in the list decides the key, so the order must match what getReserveCardSettings
     * returns, with nomenclature code and serial number at 8 and 9, before the prices at 10 and
     * 11. A list shorter than 12 throws inside edit, so nothing is stored. Entries past index 11
     * are ignored.
     */
    suspend fun setReserveCardSettings(cardSettings: List<CardSettings>) {
        dataStore.edit {
            it[isOrganisationPreferencesKey] = cardSettings[0].isEnabled
            it[isPlantPreferencesKey] = cardSettings[1].isEnabled
            it[isStructuralPreferencesKey] = cardSettings[2].isEnabled
            it[isStorePreferencesKey] = cardSettings[3].isEnabled
            it[isLocationPreferencesKey] = cardSettings[4].isEnabled
            it[isMolPreferencesKey] = cardSettings[5].isEnabled
            it[isProjectPreferencesKey] = cardSettings[6].isEnabled
            it[isCategoryPreferencesKey] = cardSettings[7].isEnabled
            it[isNomenclatureCodePreferencesKey] = cardSettings[8].isEnabled
            it[isSerialNumberPreferencesKey] = cardSettings[9].isEnabled
            it[isUnitPricePreferencesKey] = cardSettings[10].isEnabled
            it[isTotalPricePreferencesKey] = cardSettings[11].isEnabled
        }
    }

    /**
     * Returns 12 entries in the order setReserveCardSettings indexes them, so a list read here can
     * be written back unchanged. Each entry reads dataStore.data separately rather than from one
     * shared snapshot.
     */
    suspend fun getReserveCardSettings(): List<CardSettings> = withContext(Dispatchers.IO) {
        buildList {
            // A key that was never stored falls back to its own default. Organisation, store,
            // location, nomenclature code and serial number default to true, and the rest default
            // to false.
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isOrganisationPreferencesKey] }.firstOrNull() ?: true,
                manual = ManualType.ORGANIZATION,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isPlantPreferencesKey] }.firstOrNull() ?: false,
                manual = ManualType.PLANT,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isStructuralPreferencesKey] }.firstOrNull() ?: false,
                manual = ManualType.STRUCTURAL,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isStorePreferencesKey] }.firstOrNull() ?: true,
                manual = ManualType.STORE_FROM,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isLocationPreferencesKey] }.firstOrNull() ?: true,
                manual = ManualType.LOCATION,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isMolPreferencesKey] }.firstOrNull() ?: false,
                manual = ManualType.MOL,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isProjectPreferencesKey] }.firstOrNull() ?: false,
                manual = ManualType.PROJECT,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isCategoryPreferencesKey] }.firstOrNull() ?: false,
                manual = ManualType.RECEPTION_CATEGORY,
            ))
            // Nomenclature code and serial number come before unit price and total price here. The
            // same order is kept in setReserveCardSettings.
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isNomenclatureCodePreferencesKey] }.firstOrNull() ?: true,
                manual = ManualType.NOMENCLATURE_CODE,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isSerialNumberPreferencesKey] }.firstOrNull() ?: true,
                manual = ManualType.SERIAL_NUMBER,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isUnitPricePreferencesKey] }.firstOrNull() ?: false,
                manual = ManualType.UNIT_PRICE,
            ))
            add(CardSettings(
                isEnabled = dataStore.data.map { it[isTotalPricePreferencesKey] }.firstOrNull() ?: false,
                manual = ManualType.TOTAL_PRICE,
            ))
        }
    }
}
