/*
 * Holds a selection of inventory locations plus its manual type and mandatory flag, and derives
 * from that list the display text and cancel flag passed up to LocationInventoryDomain. The
 * companion builds the text by choosing a format from which location types are present, and it
 * also supplies the Parcelable creator. Parceling writes only the list, the manual type and the
 * flag; on reading, the constructor recomputes the text and cancel flag from the restored list.
 */
package ru.ixvelin.union.inventoryLocations.domain

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.manual.ManualType

/**
 * The superclass value is the formatted text of the list, and cancel is true when any item is
 * cancelled; an empty list gives an empty value and false.
 */
data class InventoryLocationParamDomain(
    val locationsInventory: List<LocationInventoryDomain> = emptyList(),
    val manualType: ManualType = ManualType.INVENTORY_LOCATIONS,
    val isMandatory: Boolean = false
) : LocationInventoryDomain(value = locationsText(locationsInventory), cancel = locationsInventory.map { it.cancel }.contains(true)),
    Parcelable {
    companion object {
        /**
         * Builds the display text for the selected locations, depending on how deep the selection goes
         * (building, floor, premises, workplaces).
         */
        private fun locationsText(locationsInventory: List<LocationInventoryDomain>): String {
            val types: List<InventoryLocationType?> = locationsInventory.map { it.locationType }
            // The checks go from the fullest set of types to the smallest, so a list holding all
            // four types never reaches the three-type format.
            val allSelected: Boolean = types.containsAll(
                listOf(
                    InventoryLocationType.BUILDING,
                    InventoryLocationType.FLOOR,
                    InventoryLocationType.PREMISES,
                    InventoryLocationType.WORKPLACES,
                )
            )

            if (allSelected) {
                val sb = StringBuilder()
                // For [BUILDING B1, FLOOR F2, PREMISES P3, WORKPLACES W1, WORKPLACES W2] this
                // gives "B1; F2; P3: W1, W2.", where the upper levels end in "; " or ": " and
                // workplaces are joined by ", " with a period after the last item.
                locationsInventory.forEachIndexed { index, item ->
                    val indexNext: Int = index + 1
                    val type = item.locationType
                    when (type) {
                        InventoryLocationType.BUILDING -> sb.append(item.value).append("; ")
                        InventoryLocationType.FLOOR -> sb.append(item.value).append("; ")
                        InventoryLocationType.PREMISES -> sb.append(item.value).append(": ")
                        InventoryLocationType.WORKPLACES -> {
                            // A workplace that is the last item closes the text with a period,
                            // while one that is not last is written with a comma only when the
                            // next item is also a workplace.
                            if (indexNext == locationsInventory.size) {
                                sb.append(item.value).append(".")
                            } else {
                                if (index == locationsInventory.size) {

                                } else {
                                    if (locationsInventory[indexNext].locationType == type) {
                                        sb.append(item.value).append(", ")
                                    }
                                }
                            }
                        }

                        null -> Unit
                    }
                }
                return sb.toString()
            }

            // Reached only when workplaces are absent, so the WORKPLACES branch below does
            // nothing.
            val partialSelected: Boolean = types.containsAll(
                listOf(
                    InventoryLocationType.BUILDING,
                    InventoryLocationType.FLOOR,
                    InventoryLocationType.PREMISES
                )
            )

            if (partialSelected) {
                val sb = StringBuilder()
                // For [BUILDING B1, FLOOR F2, PREMISES P3, PREMISES P4] this gives "B1; F2: P3,
                // P4.".
                locationsInventory.forEachIndexed { index, item ->
                    val indexNext: Int = index + 1
                    val type = item.locationType
                    when (type) {
                        InventoryLocationType.BUILDING -> sb.append(item.value).append("; ")
                        InventoryLocationType.FLOOR -> sb.append(item.value).append(": ")
                        InventoryLocationType.PREMISES -> {
                            if (indexNext == locationsInventory.size) {
                                sb.append(item.value).append(".")
                            } else {
                                if (locationsInventory[indexNext].locationType == type) {
                                    sb.append(item.value).append(", ")
                                }
                            }
                        }

                        InventoryLocationType.WORKPLACES -> Unit

                        null -> Unit
                    }
                }
                return sb.toString()
            }

            val floorBuildingSelected: Boolean = types.containsAll(
                listOf(
                    InventoryLocationType.BUILDING,
                    InventoryLocationType.FLOOR,
                )
            )

            if (floorBuildingSelected) {
                val sb = StringBuilder()
                // Premises are absent here; for [BUILDING B1, FLOOR F1, FLOOR F2] this gives "B1:
                // F1, F2.", and any workplaces are skipped.
                locationsInventory.forEachIndexed { index, item ->
                    val indexNext: Int = index + 1
                    val type = item.locationType
                    when (type) {
                        InventoryLocationType.BUILDING -> sb.append(item.value).append(": ")
                        InventoryLocationType.FLOOR -> {
                            if (indexNext == locationsInventory.size) {
                                sb.append(item.value).append(".")
                            } else {
                                if (locationsInventory[indexNext].locationType == type) {
                                    sb.append(item.value).append(", ")
                                }
                            }
                        }

                        InventoryLocationType.PREMISES -> Unit

                        InventoryLocationType.WORKPLACES -> Unit

                        null -> Unit
                    }
                }
                return sb.toString()
            }

            // Any other mix that contains a building joins every item's value, so [B1, B2] gives
            // "B1, B2."; a list without a building, including an empty one, gives an empty string.
            val onlyBuilding: Boolean = types.contains(InventoryLocationType.BUILDING)

            return if (onlyBuilding) {
                locationsInventory.joinToString(", ") { it.value } + "."
            } else {
                ""
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InventoryLocationParamDomain> = object : Parcelable.Creator<InventoryLocationParamDomain> {

            override fun createFromParcel(parcel: Parcel): InventoryLocationParamDomain {
                // Reads in the order writeToParcel writes: item count, each item, manual type
                // name, then the flag as 0 or 1.
                val locationsInventoryCount: Int = parcel.readInt()
                val locationsInventory: MutableList<LocationInventoryDomain> = mutableListOf()
                for (i in 0 until locationsInventoryCount) {
                    locationsInventory.add(parcel.readParcelable(InventoryLocationParamDomain::class.java.classLoader)!!)
                }
                // A missing item or name throws NullPointerException, and a name that matches no
                // ManualType constant makes valueOf throw IllegalArgumentException.
                val manualType: ManualType = ManualType.valueOf(parcel.readString()!!)
                val isMandatory: Boolean = parcel.readInt() != 0
                return InventoryLocationParamDomain(locationsInventory, manualType, isMandatory)
            }

            override fun newArray(size: Int): Array<InventoryLocationParamDomain?> = arrayOfNulls(size)
        }
    }

    // Clears the selection but keeps the manual type and mandatory flag, so the derived text
    // becomes empty and cancel becomes false.
    fun toInitialState(): InventoryLocationParamDomain {
        return InventoryLocationParamDomain(listOf(), manualType, isMandatory)
    }

    override fun describeContents(): Int = 0

    // The superclass value and cancel are not written, because the constructor rebuilds them from
    // the list.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(locationsInventory.size)
        locationsInventory.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(manualType.name)
        dest.writeInt(if (isMandatory) 1 else 0)
    }
}
