/*
 * Defines the closed set of inventory categories as parcelable singletons, each carrying a string
 * id, a display value and the INVENTORY_CATEGORY manual type. None of the five objects here
 * overrides the flag defaults, so each is unchecked and clickable, and toBooleanParamDomain turns
 * any of them into a BooleanParamDomain that carries those flags.
 */
package ru.ixvelin.union.inventoryCreate.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType

@Parcelize
sealed class InventoryCategory(
    val id: String,
    val value: String,
    val type: ManualType,
    val isChecked: Boolean = false,
    val isClickable: Boolean = true
) : Parcelable {
    /**
     * Data objects get an equals based on their type, so a list contains check matches these
     * singletons, which is how toUpdateSyncEntity turns selected categories into flags.
     */
    data object FixedAsset : InventoryCategory(
        id = "FIXED_ASSET",
        value = "ОУ категории ОС",
        type = ManualType.INVENTORY_CATEGORY
    )

    data object TMC : InventoryCategory(
        id = "TMC",
        value = "ОУ категории ТМЦ",
        type = ManualType.INVENTORY_CATEGORY
    )

    data object CapitalInvestment : InventoryCategory(
        id = "CAPITAL_INVESTMENTS",
        value = "ОУ категории КВ",
        type = ManualType.INVENTORY_CATEGORY
    )

    /**
     * The id, not the object name, is what gets passed on: ReserveIsMarked carries MARKED_TMC and
     * ReserveNotMarked carries UNMARKED_TMC.
     */
    data object ReserveIsMarked : InventoryCategory(
        id = "MARKED_TMC",
        value = "Запасы (Маркируемые)",
        type = ManualType.INVENTORY_CATEGORY
    )

    data object ReserveNotMarked : InventoryCategory(
        id = "UNMARKED_TMC",
        value = "Запасы (Не маркируемые)",
        type = ManualType.INVENTORY_CATEGORY
    )

    /**
     * The value becomes the param's value. The flags, type and id are copied unchanged.
     */
    fun toBooleanParamDomain(): BooleanParamDomain {
        return BooleanParamDomain(
            isChecked = isChecked,
            manualType = type,
            isClickable = isClickable,
            id = id,
            value = value
        )
    }
}
