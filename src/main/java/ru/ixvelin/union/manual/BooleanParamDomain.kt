/*
 * Holds a checked flag for a ManualType parameter along with a list of inventory categories, and
 * makes it Parcelable. It overrides id, value and isClickable itself instead of passing them up,
 * so ParamDomain gets only the type and the mandatory flag. writeToParcel and CREATOR share one
 * field order, so a change to one must be made in the other too.
 */
package ru.ixvelin.union.manual

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory

data class BooleanParamDomain(
    val isChecked: Boolean = false,
    val manualType: ManualType,
    val mandatory: Boolean = false,
    val inventoryCategory: List<InventoryCategory> = emptyList(),
    override val id: String? = "",
    override val value: String = "",
    override val isClickable: Boolean = true
) : ParamDomain(
    type = manualType,
    isMandatory = mandatory
), Parcelable {

    /**
     * Keeps the current checked state, type and mandatory flag, while categories, id, value and
     * clickable go back to their defaults.
     */
    override fun toInitialState() = BooleanParamDomain(
        isChecked = isChecked,
        manualType = manualType,
        mandatory = mandatory
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(manualType.name)
        dest.writeInt(if (mandatory) 1 else 0)
        // The count comes before the items so the reader knows how many to read: two categories
        // write 2 and then two parcelables, and an empty list writes only 0.
        dest.writeInt(inventoryCategory.size)
        inventoryCategory.forEach { categories ->
            dest.writeParcelable(categories, flags)
        }
        dest.writeString(id)
        dest.writeString(value)
        dest.writeInt(if (isClickable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BooleanParamDomain> {
            override fun createFromParcel(parcel: Parcel): BooleanParamDomain {
                return BooleanParamDomain(
                    parcel.readInt() != 0,
                    ManualType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    mutableListOf<InventoryCategory>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(BooleanParamDomain::class.java.classLoader)!!)
                        }
                    },
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BooleanParamDomain?> {
                return arrayOfNulls(size)
            }
        }
    }
}
