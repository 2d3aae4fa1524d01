/*
 * Names the two directions a return can take. Each direction carries a side id and a text
 * resource. In a parcel, a direction travels as its enum name. fromSideId also accepts older
 * lowercase values.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.R

enum class ReturnDirection(
    val sideId: String,
    val textId: Int,
) : Parcelable {
    ACCEPT(
        sideId = "RECEIVING",
        textId = R.string.document_return_direction_accept,
    ),
    RETURN(
        sideId = "RETURNING",
        textId = R.string.document_return_direction_return,
    );

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        private const val LEGACY_ACCEPT_VALUE = "accept"
        private const val LEGACY_RETURN_VALUE = "return"

        @JvmField
        val CREATOR: Parcelable.Creator<ReturnDirection> = object : Parcelable.Creator<ReturnDirection> {
            // Rebuilds the direction from the enum name that writeToParcel wrote. A null string
            // fails at requireNotNull.
            override fun createFromParcel(parcel: Parcel) = valueOf(requireNotNull(parcel.readString()))

            override fun newArray(size: Int) = arrayOfNulls<ReturnDirection>(size)
        }

        /**
         * Maps the side id or its legacy value to a direction. For example, RETURNING or return
         * gives RETURN; null or any unknown value gives ACCEPT.
         */
        fun fromSideId(value: String?): ReturnDirection = when (value) {
            ACCEPT.sideId,
            LEGACY_ACCEPT_VALUE,
                -> ACCEPT

            RETURN.sideId,
            LEGACY_RETURN_VALUE,
                -> RETURN

            else -> ACCEPT
        }
    }
}
