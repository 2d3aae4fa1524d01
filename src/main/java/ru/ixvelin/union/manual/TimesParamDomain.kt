/*
 * Holds a time-valued manual parameter, hands its millis to ParamDomain as a formatted date
 * string, and flattens it to and from an Android Parcel, where writeToParcel and createFromParcel
 * must keep the same field order.
 */
package ru.ixvelin.union.manual

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.utils.getStringDateFromMillis

data class TimesParamDomain(
	val manualType: ManualType,
	val mandatory: Boolean = false,
	val timeValue: Long?
) : ParamDomain(
	value = getStringDateFromMillis(timeValue),
	type = manualType,
	isMandatory = mandatory
), Parcelable {

	/**
	 * Keeps type and mandatory but clears the time.
	 */
	override fun toInitialState(): TimesParamDomain {
		return TimesParamDomain(
			manualType = manualType,
			mandatory = mandatory,
			timeValue = null,
		)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(manualType.name)
		dest.writeInt((if (mandatory) 1 else 0))
		// A 0/1 flag comes before the long, so a null time survives the round trip and the reader
		// knows whether a long follows.
		if (timeValue == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(timeValue)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TimesParamDomain> = Creator()
	}

	class Creator : Parcelable.Creator<TimesParamDomain> {
		override fun createFromParcel(parcel: Parcel): TimesParamDomain {
			return TimesParamDomain(
				manualType = ManualType.valueOf(parcel.readString()!!),
				mandatory = parcel.readInt() != 0,
				timeValue = if (parcel.readInt() == 0) null else parcel.readLong(),
			)
		}

		override fun newArray(size: Int): Array<TimesParamDomain?> {
			return arrayOfNulls(size)
		}
	}
}
