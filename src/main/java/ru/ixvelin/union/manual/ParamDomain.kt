/*
 * Defines a parcelable reference-list parameter: an optional id, a display value, its ManualType
 * and flags, so it can travel through Android bundles. copy and toInitialState build new instances
 * and keep isMandatory unchanged. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order.
 */
package ru.ixvelin.union.manual

import android.os.Parcel
import android.os.Parcelable

open class ParamDomain(
    open val id: String? = null,
    open val value: String = "",
    val type: ManualType,
    val isFilter: Boolean = true,
    open val isClickable: Boolean = true,
    val isMandatory: Boolean = false,
    val cancel: Boolean? = false,
    val info: List<String>? = null
):Parcelable {

    // isMandatory is not copyable and always carried over from this instance
    fun copy(
        id: String? = this.id,
        value: String = this.value,
        type: ManualType = this.type,
        isFilter: Boolean = this.isFilter,
        isClickable: Boolean = this.isClickable,
        cancel: Boolean? = this.cancel,
        info: List<String>? = this.info
    ): ParamDomain = ParamDomain(id, value, type, isFilter, isClickable, isMandatory, cancel, info)

    /**
     * Keeps only type and isMandatory. Every other field returns to its constructor default: id
     * null, value "", isFilter and isClickable true, cancel false, info null.
     */
    open fun toInitialState():ParamDomain = ParamDomain(type = this.type,isMandatory=isMandatory)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(value)
        parcel.writeString(type.name)
        parcel.writeInt(if (isFilter) 1 else 0)
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeInt(if (isMandatory) 1 else 0)
        // The nullable cancel is written as a presence flag and then its value: null gives 0, true
        // gives 1,1 and false gives 1,0. The second int is read back only when the flag is
        // nonzero.
        if (cancel == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (cancel) 1 else 0)
        }
        parcel.writeStringList(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParamDomain> {
        override fun createFromParcel(parcel: Parcel): ParamDomain {
            // Reads the fields in write order. type is restored by its enum name through valueOf,
            // which throws if the name matches no ManualType constant.
            return ParamDomain(
                parcel.readString(),
                parcel.readString()!!,
                ManualType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ParamDomain?> {
            return arrayOfNulls(size)
        }
    }
}
