/*
 * Persists which fields of a reserve card are shown, storing one Boolean per field in a
 * Preferences DataStore under keys supplied by the caller. The read method returns twelve
 * CardSettings in a fixed order, each paired with its ManualType. The write method stores a list
 * back purely by position in that same order. A list obtained from getReserveCardSettings, with
 * its isSelected flags changed, can therefore be passed straight to setReserveCardSettings, but
 * reordering it would store flags under the wrong keys.
 */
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

/**
 * Key names come from the caller; two keys with the same name would read and write the same stored
 * flag.
 */
class ReserveCardSettingsRepository(
    private val dataStore: DataStore<Preferences>,
    internal val isOrganisationPreferencesKey: Preferences.Key<Boolean>,
    internal val isPlantPreferencesKey: Preferences.Key<Boolean>,
    internal val isStructuralPreferencesKey: Preferences.Key<Boolean>,
    internal val isStorePreferencesKey: Preferences.Key<Boolean>,
    internal val isLocationPreferencesKey: Preferences.Key<Boolean>,
    internal val isMolPreferencesKey: Preferences.Key<Boolean>,
    internal val isProjectPreferencesKey: Preferences.Key<Boolean>,
    internal val isCategoryPreferencesKey: Preferences.Key<Boolean>,
    internal val isCountPreferencesKey: Preferences.Key<Boolean>,
    internal val isUnitPricePreferencesKey: Preferences.Key<Boolean>,
    internal val isTotalPricePreferencesKey: Preferences.Key<Boolean>,
    internal val isNomenclatureCodePreferencesKey: Preferences.Key<Boolean>,
    internal val isSerialNumberPreferencesKey: Preferences.Key<Boolean>,
) {

    /**
     * Expects at least twelve elements in the order produced by getReserveCardSettings; each
     * element's manualType is not checked, and elements past index 11 are ignored.
     */
    suspend fun setReserveCardSettings(cardSettings: List<CardSettings>) {
        // All twelve writes happen in one edit transaction, so if the list is shorter than twelve,
        // the indexing throws inside the block and DataStore commits none of the writes.
        dataStore.edit {
            it[isOrganisationPreferencesKey] = cardSettings[0].isSelected
            it[isPlantPreferencesKey] = cardSettings[1].isSelected
            it[isStructuralPreferencesKey] = cardSettings[2].isSelected
            it[isStorePreferencesKey] = cardSettings[3].isSelected
            it[isLocationPreferencesKey] = cardSettings[4].isSelected
            it[isMolPreferencesKey] = cardSettings[5].isSelected
            it[isProjectPreferencesKey] = cardSettings[6].isSelected
            it[isCategoryPreferencesKey] = cardSettings[7].isSelected
            // Index 8 is the nomenclature code and 9 the serial number, ahead of the two price
            // flags at 10 and 11, matching the read order rather than the order of the constructor
            // keys.
            it[isNomenclatureCodePreferencesKey] = cardSettings[8].isSelected
            it[isSerialNumberPreferencesKey] = cardSettings[9].isSelected
            it[isUnitPricePreferencesKey] = cardSettings[10].isSelected
            it[isTotalPricePreferencesKey] = cardSettings[11].isSelected
        }
    }

    /**
     * Runs on the IO dispatcher and builds the list by separately taking the first emitted
     * Preferences snapshot for each of the twelve fields.
     */
    suspend fun getReserveCardSettings(): List<CardSettings> = withContext(Dispatchers.IO) {
        buildList {
            // A key that has never been written maps to null, so the elvis default applies:
            // organisation, store, location, nomenclature code and serial number default to shown,
            // and the other seven default to hidden.
            add(CardSettings(
                isSelected = dataStore.data.map { it[isOrganisationPreferencesKey] }.firstOrNull() ?: true,
                manualType = ManualType.ORGANIZATION,
            ))
            // For example, on first use with nothing stored, this entry is false while the
            // organisation entry above is true.
            add(CardSettings(
                isSelected = dataStore.data.map { it[isPlantPreferencesKey] }.firstOrNull() ?: false,
                manualType = ManualType.PLANT,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isStructuralPreferencesKey] }.firstOrNull() ?: false,
                manualType = ManualType.STRUCTURAL,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isStorePreferencesKey] }.firstOrNull() ?: true,
                manualType = ManualType.STORE_FROM,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isLocationPreferencesKey] }.firstOrNull() ?: true,
                manualType = ManualType.LOCATION,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isMolPreferencesKey] }.firstOrNull() ?: false,
                manualType = ManualType.MOL,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isProjectPreferencesKey] }.firstOrNull() ?: false,
                manualType = ManualType.PROJECT,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isCategoryPreferencesKey] }.firstOrNull() ?: false,
                manualType = ManualType.RECEPTION_CATEGORY,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isNomenclatureCodePreferencesKey] }.firstOrNull() ?: true,
                manualType = ManualType.NOMENCLATURE_CODE,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isSerialNumberPreferencesKey] }.firstOrNull() ?: true,
                manualType = ManualType.SERIAL_NUMBER,
            ))
            add(CardSettings(
                isSelected = dataStore.data.map { it[isUnitPricePreferencesKey] }.firstOrNull() ?: false,
                manualType = ManualType.UNIT_PRICE,
            ))
            // This is the last of the twelve entries; its index 11 is the one
            // setReserveCardSettings reads for the total price key.
            add(CardSettings(
                isSelected = dataStore.data.map { it[isTotalPricePreferencesKey] }.firstOrNull() ?: false,
                manualType = ManualType.TOTAL_PRICE,
            ))
        }
    }
}
