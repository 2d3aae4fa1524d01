/*
 * Writes a list of card settings into a DataStore preferences edit. For each entry's manual type,
 * it stores the entry's selected flag under the matching key that the repository exposes.
 */
package ru.ixvelin.union.reserves.data

import androidx.datastore.preferences.core.MutablePreferences
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings

/**
 * Declared suspend, but the body makes no suspending call itself.
 */
internal suspend fun MutablePreferences.setReserveCardSettings(
    cardSettings: List<CardSettings>,
    repository: ReserveCardSettingsRepository
) {
    // Entries are applied in list order, so if two share a manual type, the later entry's flag
    // overwrites the earlier one.
    for (data in cardSettings) {
        // Manual types without a matching key fall to the else branch and leave the preferences
        // unchanged; an empty list writes nothing.
        when (data.manualType) {
            ManualType.ORGANIZATION -> this[repository.isOrganisationPreferencesKey] =
                data.isSelected

            ManualType.PLANT -> this[repository.isPlantPreferencesKey] = data.isSelected
            ManualType.STRUCTURAL -> this[repository.isStructuralPreferencesKey] =
                data.isSelected

            ManualType.STORE_FROM -> this[repository.isStorePreferencesKey] = data.isSelected
            ManualType.LOCATION -> this[repository.isLocationPreferencesKey] = data.isSelected
            ManualType.MOL -> this[repository.isMolPreferencesKey] = data.isSelected
            ManualType.PROJECT -> this[repository.isProjectPreferencesKey] = data.isSelected
            ManualType.RECEPTION_CATEGORY -> this[repository.isCategoryPreferencesKey] =
                data.isSelected

            ManualType.NOMENCLATURE_CODE -> this[repository.isNomenclatureCodePreferencesKey] =
                data.isSelected

            ManualType.SERIAL_NUMBER -> this[repository.isSerialNumberPreferencesKey] =
                data.isSelected

            ManualType.UNIT_PRICE -> this[repository.isUnitPricePreferencesKey] = data.isSelected
            ManualType.TOTAL_PRICE -> this[repository.isTotalPricePreferencesKey] =
                data.isSelected

            else -> {}
        }
    }
}
