/*
 * Defines the kinds of catalog as a sealed hierarchy that can be passed through Android bundles
 * and intents as a Parcelable. Most variants are singletons with no data: each writes one int, and
 * its Creator reads that int back and returns the same object instance. Documents is the only
 * variant with a payload, and it hands both writing and reading to DocumentTypeDomain. The parcel
 * holds no tag naming the subtype, so the reader must use the CREATOR of the exact variant that
 * was written.
 */
package ru.ixvelin.union.filter.domain.entity

import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain

/**
 * Because the class is sealed, every subtype is declared here, so a when over CatalogType can be
 * exhaustive without an else branch.
 */
sealed class CatalogType : Parcelable {
    object Default : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one int so that the matching createFromParcel, which calls readInt, consumes
            // exactly what was written and leaves the parcel positioned at the next value.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Default> = Creator()

        class Creator : Parcelable.Creator<Default> {
            // readInt consumes the int written above, and its value is ignored. The existing
            // singleton is returned, so no second Default instance is ever created.
            override fun createFromParcel(parcel: Parcel): Default = parcel.readInt().let { Default }
            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
        }
    }

    object Reserves : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Reserves> = Creator()

        class Creator : Parcelable.Creator<Reserves> {
            override fun createFromParcel(parcel: Parcel): Reserves = parcel.readInt().let { Reserves }
            override fun newArray(size: Int): Array<Reserves?> = arrayOfNulls(size)
        }
    }

    /**
     * As a data object it gets a generated toString and equals, unlike the plain objects here;
     * parcelling works the same way.
     */
    data object InWorkInventory : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InWorkInventory> = Creator()

        class Creator : Parcelable.Creator<InWorkInventory> {
            // This follows the same pattern as Default: the int is read so the parcel stays in
            // step, then the singleton is returned.
            override fun createFromParcel(parcel: Parcel): InWorkInventory = parcel.readInt().let { InWorkInventory }
            override fun newArray(size: Int): Array<InWorkInventory?> = arrayOfNulls(size)
        }
    }

    /**
     * This is the only variant that carries data, and the generated equals compares
     * documentTypeDomain.
     */
    data class Documents(val documentTypeDomain: DocumentTypeDomain) : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // No marker int is written here, only what documentTypeDomain writes, so the read side
            // must start directly with DocumentTypeDomain's data.
            documentTypeDomain.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<Documents> {
            override fun createFromParcel(parcel: Parcel): Documents {
                // Reads a DocumentTypeDomain through its own CREATOR, mirroring writeToParcel, and
                // then wraps it.
                return Documents(DocumentTypeDomain.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Documents?> {
                return arrayOfNulls(size)
            }
        }
    }

    object QuickTasks : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<QuickTasks> = Creator()

        class Creator : Parcelable.Creator<QuickTasks> {
            override fun createFromParcel(parcel: Parcel): QuickTasks = parcel.readInt().let { QuickTasks }
            override fun newArray(size: Int): Array<QuickTasks?> = arrayOfNulls(size)
        }
    }

    object Nomenclatures : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Nomenclatures> = Creator()

        class Creator : Parcelable.Creator<Nomenclatures> {
            override fun createFromParcel(parcel: Parcel): Nomenclatures = parcel.readInt().let { Nomenclatures }
            override fun newArray(size: Int): Array<Nomenclatures?> = arrayOfNulls(size)
        }
    }

    data object TransitCreate : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TransitCreate> = Creator()

        class Creator : Parcelable.Creator<TransitCreate> {
            override fun createFromParcel(parcel: Parcel): TransitCreate = parcel.readInt().let { TransitCreate }
            override fun newArray(size: Int): Array<TransitCreate?> = arrayOfNulls(size)
        }
    }

    object Employees : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Employees> = Creator()

        class Creator : Parcelable.Creator<Employees> {
            override fun createFromParcel(parcel: Parcel): Employees = parcel.readInt().let { Employees }
            override fun newArray(size: Int): Array<Employees?> = arrayOfNulls(size)
        }
    }

    object Inventories : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Inventories> = Creator()

        class Creator : Parcelable.Creator<Inventories> {
            override fun createFromParcel(parcel: Parcel): Inventories = parcel.readInt().let { Inventories }
            override fun newArray(size: Int): Array<Inventories?> = arrayOfNulls(size)
        }
    }

    object AccountingObjects : CatalogType() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AccountingObjects> = Creator()

        class Creator : Parcelable.Creator<AccountingObjects> {
            // Returns AccountingObjects whatever int is read, so any int value yields the same
            // object.
            override fun createFromParcel(parcel: Parcel): AccountingObjects = parcel.readInt().let { AccountingObjects }
            override fun newArray(size: Int): Array<AccountingObjects?> = arrayOfNulls(size)
        }
    }
}
