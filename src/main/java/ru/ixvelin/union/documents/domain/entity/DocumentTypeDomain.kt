/*
 * Only the name is written to a Parcel, and CREATOR reads it back with valueOf. A parcel holding
 * an unknown name throws IllegalArgumentException, and a null name fails at the !!.
 */
package ru.ixvelin.union.documents.domain.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ru.ixvelin.union.R

/**
 * The kinds of document; the name is what the server and the database store, and what a Parcel
 * carries.
 */
enum class DocumentTypeDomain(@StringRes val titleId: Int) : Parcelable {
    /**
     * The create screen reads titleId as the card's title.
     */
    ALL(R.string.main_documents),
    GIVE(R.string.main_issue),
    RETURN(R.string.main_return),
    RELOCATION(R.string.main_moved),
    RELOCATION_BY_MOL(R.string.relocation_for_mol),
    RELOCATION_BY_LOCATION(R.string.relocation_for_location),
    /**
     * TRANSIT is the one type that DocumentRepositoryImpl reads through the transit API instead of
     * the document API.
     */
    TRANSIT(R.string.main_transit);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DocumentTypeDomain> {
        override fun createFromParcel(parcel: Parcel): DocumentTypeDomain = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DocumentTypeDomain?> = arrayOfNulls(size)
    }
}
