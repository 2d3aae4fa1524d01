/*
 * Carries filter-screen inputs across Android Parcel boundaries: a list of ParamDomain entries, a
 * CatalogType and two optional values. The private Parcel constructor must read fields in the
 * exact order that writeToParcel writes them: the list size and each entry, the catalog type, the
 * nullable flag as marker plus value, then the status string. CREATOR rebuilds instances through
 * that constructor.
 */
package ru.ixvelin.union.filter.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.manual.ParamDomain

data class FilterArguments(
    val argument: List<ParamDomain>,
    val from: CatalogType,
    val needConfirmation: Boolean? = null,
    val documentStatusId: String? = null
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        mutableListOf<ParamDomain?>().apply {
            // The count written first tells how many entries follow, so a count of zero yields an
            // empty list.
            val size = parcel.readInt()
            repeat(size) {
                val read = parcel.readParcelable<ParamDomain>(FilterArguments::class.java.classLoader)
                add(read)
            }
        } as List<ParamDomain>,
        parcel.readParcelable<CatalogType>(FilterArguments::class.java.classLoader)!!,
        when (parcel.readInt()) {
            // A 0 marker means null with nothing after it; any other marker reads one more int,
            // where nonzero gives true.
            0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(argument.size)
        argument.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeParcelable(from, flags)
        // A null flag is written as a single 0; otherwise a 1 marker followed by the value
        if (needConfirmation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (needConfirmation) 1 else 0)
        }
        parcel.writeString(documentStatusId)
    }

    /**
     * Returns 0 because none of the written fields are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterArguments> {
        override fun createFromParcel(parcel: Parcel): FilterArguments {
            return FilterArguments(parcel)
        }

        override fun newArray(size: Int): Array<FilterArguments?> {
            return arrayOfNulls(size)
        }
    }
}
