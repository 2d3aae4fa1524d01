/*
 * Stores which of nine accounting-object card fields are switched on, as Boolean entries in a
 * Preferences DataStore under the injected keys. The setter maps each CardSettings to a key by its
 * manualType and writes them all in one edit. The getter reads every key back and builds a fixed
 * nine-item list, filling absent keys with per-field defaults. Both methods depend on the same
 * pairing of ManualType values to keys, so a new field needs a branch in the setter's when and an
 * entry in the getter.
 */
package ru.ixvelin.union.accountingObjects.data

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
 * Each key parameter names where one field's flag is kept. The keys are internal, so other code in
 * the same module can reach the same entries. Two keys with the same name would make two fields
 * share one stored flag.
 */
class AccountingObjectCardSettingsRepository(
    private val dataStore: DataStore<Preferences>,
    internal val isInventoryNumberPreferencesKey: Preferences.Key<Boolean>,
    internal val isSerialNumberPreferencesKey: Preferences.Key<Boolean>,
    internal val isLocationPreferencesKey: Preferences.Key<Boolean>,
    internal val isMolPreferencesKey: Preferences.Key<Boolean>,
    internal val isExploitingPreferencesKey: Preferences.Key<Boolean>,
    internal val isOrganisationPreferencesKey: Preferences.Key<Boolean>,
    internal val isPlantPreferencesKey: Preferences.Key<Boolean>,
    internal val isStructuralPreferencesKey: Preferences.Key<Boolean>,
    internal val isBarcodePreferencesKey: Preferences.Key<Boolean>
) {
    /**
     * Сохраняет настройки карточек объектов учёта в DataStore.
     *
     * @param cardSettings список настроек.
     */
    suspend fun setAccountingObjectCardSettings(cardSettings: List<CardSettings>) {
        // All writes happen inside one edit call, so they are committed together. If the list
        // holds the same manualType twice, forEach runs in order and the later isSelected wins.
        // Keys whose type is absent from the list keep their stored value, and an empty list
        // changes nothing.
        dataStore.edit { preferences ->
            cardSettings.forEach { setting ->
                when (setting.manualType) {
                    // Example: CardSettings(isSelected = false, manualType = INVENTORY_NUMBER)
                    // stores false under isInventoryNumberPreferencesKey, and that stored value
                    // then replaces the getter's default of true.
                    ManualType.INVENTORY_NUMBER ->
                        preferences[isInventoryNumberPreferencesKey] = setting.isSelected
                    ManualType.SERIAL_NUMBER ->
                        preferences[isSerialNumberPreferencesKey] = setting.isSelected
                    ManualType.LOCATION ->
                        preferences[isLocationPreferencesKey] = setting.isSelected
                    ManualType.MOL ->
                        preferences[isMolPreferencesKey] = setting.isSelected
                    ManualType.EXPLOITING ->
                        preferences[isExploitingPreferencesKey] = setting.isSelected
                    // ORGANIZATION is written under isOrganisationPreferencesKey, the same key the
                    // getter reads back with a default of true.
                    ManualType.ORGANIZATION ->
                        preferences[isOrganisationPreferencesKey] = setting.isSelected
                    // PLANT_FROM is stored under isPlantPreferencesKey and comes back from the
                    // getter as the PLANT_FROM entry, defaulting to false.
                    ManualType.PLANT_FROM ->
                        preferences[isPlantPreferencesKey] = setting.isSelected
                    ManualType.STRUCTURAL ->
                        preferences[isStructuralPreferencesKey] = setting.isSelected
                    // Any ManualType not matched above reaches the empty else branch, where it is
                    // neither stored nor reported.
                    ManualType.BARCODE ->
                        preferences[isBarcodePreferencesKey] = setting.isSelected
                    else -> {}
                }
            }
        }
    }

    /**
     * Формирует список из настроек карточек объектов учёта.
     */
    suspend fun getAccountingObjectCardSettings(): List<CardSettings> =
        withContext(Dispatchers.IO) {
            // The list always has nine entries in this order: inventory number, serial number,
            // location, MOL, exploiting, organization, plant, structural, barcode. Each entry
            // reads the first value of dataStore.data on its own, on the IO dispatcher. When the
            // key is missing, or the flow ends with no value, the elvis default applies: true for
            // inventory number, serial number, location, exploiting and organization, and false
            // for MOL, plant, structural and barcode. So on a fresh store, five of the nine fields
            // come back selected.
            buildList {
                // Номер
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isInventoryNumberPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда включено
                            ?: true,
                        manualType = ManualType.INVENTORY_NUMBER
                    )
                )
                // Серийный номер
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isSerialNumberPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда включено
                            ?: true,
                        manualType = ManualType.SERIAL_NUMBER
                    )
                )
                // Местоположение
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isLocationPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда включено
                            ?: true,
                        manualType = ManualType.LOCATION
                    )
                )
                // МОЛ
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isMolPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда отключено
                            ?: false,
                        manualType = ManualType.MOL
                    )
                )
                // Эксплуатация
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isExploitingPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда включено
                            ?: true,
                        manualType = ManualType.EXPLOITING
                    )
                )
                // Организация
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isOrganisationPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда включено
                            ?: true,
                        manualType = ManualType.ORGANIZATION
                    )
                )
                // ЦРЮВЗ
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isPlantPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда отключено
                            ?: false,
                        manualType = ManualType.PLANT_FROM
                    )
                )
                // Структурный
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isStructuralPreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда отключено
                            ?: false,
                        manualType = ManualType.STRUCTURAL
                    )
                )
                // Штрихкод
                add(
                    CardSettings(
                        isSelected = dataStore.data
                            .map { preferences ->
                                preferences[isBarcodePreferencesKey]
                            }
                            .firstOrNull()
                            // Изначально - всегда отключено
                            ?: false,
                        manualType = ManualType.BARCODE
                    )
                )
            }
        }
}
