/*
 * Copies each card field's isSelected value into the repository's boolean preference key for that
 * field's manualType. An instance matches the suspend transform shape that DataStore's edit takes:
 * it is invoked with the MutablePreferences being edited. Settings are applied in list order, so
 * if two entries share a manualType, the later one's value is the one kept.
 */
package ru.ixvelin.union.accountingObjects.data

import androidx.datastore.preferences.core.MutablePreferences

import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings

/** Writes the selection state of each card field to its preference key; other field types are ignored. */
internal class CardSettingsPreferencesUpdate(
    private val cardSettings: List<CardSettings>,
    private val repository: AccountingObjectCardSettingsRepository
) : suspend (MutablePreferences) -> Unit {

    override suspend operator fun invoke(preferences: MutablePreferences) {
        // An empty list writes nothing. Keys for fields that are not in the list keep whatever
        // value they already had.
        cardSettings.forEach { setting ->
            when (setting.manualType) {
                // Types without a branch fall to else and write nothing, so nothing stored for
                // them is added or changed.
                ManualType.INVENTORY_NUMBER -> {
                    preferences[repository.isInventoryNumberPreferencesKey] = setting.isSelected
                }

                ManualType.SERIAL_NUMBER -> {
                    preferences[repository.isSerialNumberPreferencesKey] = setting.isSelected
                }

                ManualType.LOCATION -> {
                    preferences[repository.isLocationPreferencesKey] = setting.isSelected
                }

                ManualType.MOL -> {
                    preferences[repository.isMolPreferencesKey] = setting.isSelected
                }

                ManualType.EXPLOITING -> {
                    preferences[repository.isExploitingPreferencesKey] = setting.isSelected
                }

                ManualType.ORGANIZATION -> {
                    preferences[repository.isOrganisationPreferencesKey] = setting.isSelected
                }

                ManualType.PLANT_FROM -> {
                    preferences[repository.isPlantPreferencesKey] = setting.isSelected
                }

                ManualType.STRUCTURAL -> {
                    preferences[repository.isStructuralPreferencesKey] = setting.isSelected
                }

                // This is the same key that BarcodeSettingCollector reads when it emits the
                // barcode flag.
                ManualType.BARCODE -> {
                    preferences[repository.isBarcodePreferencesKey] = setting.isSelected
                }

                else -> Unit
            }
        }
    }
}
