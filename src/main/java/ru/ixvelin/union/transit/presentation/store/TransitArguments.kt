/*
 * Wraps a DocumentDomain as screen arguments and parcels it by delegating entirely to the
 * document. writeToParcel writes only the document's own data, and Creator rebuilds it with
 * DocumentDomain.CREATOR, so the wrapper adds nothing of its own.
 */
package ru.ixvelin.union.transit.presentation.store

import android.os.Parcel
import android.os.Parcelable

import ru.ixvelin.union.documents.domain.entity.DocumentDomain

data class TransitArguments (
    val transit: DocumentDomain
): Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        transit.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransitArguments> = Creator()
    }

    class Creator : Parcelable.Creator<TransitArguments> {
        override fun createFromParcel(parcel: Parcel): TransitArguments {
            return TransitArguments(DocumentDomain.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<TransitArguments?> {
            return arrayOfNulls(size)
        }
    }
}
