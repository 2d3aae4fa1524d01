/*
 * Carries a read mode and the scanned text as a Parcelable, so the pair can travel through Android
 * bundles and intents.
 */
package ru.ixvelin.union.readingMode.presentation.store

import android.os.Parcel
import android.os.Parcelable
import reader.ReadMode

data class ReadingModeResult(
    val readingModeTab: ReadMode,
    val scanData: String
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them, mode then text; the !! throws if
     * either comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ReadMode>(ReadingModeResult::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(readingModeTab, flags)
        parcel.writeString(scanData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReadingModeResult> {
            override fun createFromParcel(parcel: Parcel): ReadingModeResult {
                return ReadingModeResult(parcel)
            }

            override fun newArray(size: Int): Array<ReadingModeResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
