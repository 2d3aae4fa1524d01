/*
 * Holds one inventory nomenclature line, with expected and actual counts, dates, invoice data and
 * linked object info, and lets Android pass it between components through a hand-written
 * Parcelable. writeToParcel and Creator.createFromParcel share one fixed field order and one
 * encoding per type, so any field added or moved must change both in step. The extension below
 * turns a record into a sync entity for a given inventory document.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

/**
 * Only id, nomenclatureId and nomenclatureName are non-null, and createFromParcel relies on that
 * by asserting all three after reading.
 */
data class InventoryNomenclatureDomain(
    val id: String,
    val nomenclatureId: String,
    val nomenclatureName: String,
    val nomenclatureCode: String?,
    val updateDate: Long?,
    val insertDate: Long?,
    val userInserted: String?,
    val userUpdated: String?,
    val expectedCount: BigDecimal?,
    val actualCount: BigDecimal?,
    val consignment: String?,
    val bookKeepingInvoiceId: String?,
    val bookKeepingInvoice: String?,
    val price: String?,
    val cancel: Boolean?,
    val comment: String?,
    val dateRfidUpdate: Long? = null,
    val code: String?,
    val objectInfoList: List<ObjectInfoDomain> = listOf(),
    val reserveId: String?,
    val remainsFactoryNumber: String?,
    val inventoryDocumentNumber: String?,
    val actualCountDateUpdate: Long?,
    val countToAdd: BigDecimal?
) : Parcelable {
    /**
     * Each write here has a matching read in createFromParcel at the same position, and the parcel
     * holds no field names, so a mismatch shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nomenclatureId)
        parcel.writeString(nomenclatureName)
        parcel.writeString(nomenclatureCode)
        // A nullable Long is written as a presence flag followed by the value. For example,
        // updateDate = null writes only 0, and updateDate = 5 writes 1 and then 5.
        updateDate?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: run { parcel.writeInt(0) }
        insertDate?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: run { parcel.writeInt(0) }
        parcel.writeString(userInserted)
        parcel.writeString(userUpdated)
        // writeSerializable accepts null, so the BigDecimal counts need no presence flag.
        parcel.writeSerializable(expectedCount)
        parcel.writeSerializable(actualCount)
        parcel.writeString(consignment)
        parcel.writeString(bookKeepingInvoiceId)
        parcel.writeString(bookKeepingInvoice)
        parcel.writeString(price)
        // cancel has three states: a single 0 for null, or 1 followed by 1 for true or 0 for
        // false.
        cancel?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: run { parcel.writeInt(0) }
        parcel.writeString(comment)
        dateRfidUpdate?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: run { parcel.writeInt(0) }
        parcel.writeString(code)
        // The size goes first so the reader knows how many elements follow. An empty list writes
        // only 0.
        parcel.writeInt(objectInfoList.size)
        for (objectInfo in objectInfoList) {
            objectInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(reserveId)
        parcel.writeString(remainsFactoryNumber)
        parcel.writeString(inventoryDocumentNumber)
        actualCountDateUpdate?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: run { parcel.writeInt(0) }
        parcel.writeSerializable(countToAdd)
    }

    /**
     * Returns 0 because nothing in this class is written as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InventoryNomenclatureDomain> {
        override fun createFromParcel(parcel: Parcel): InventoryNomenclatureDomain {
            // These three fields are non-null in the constructor, so the writer never stores null
            // there and the !! asserts hold for parcels that this class wrote.
            val id = parcel.readString()!!
            val nomenclatureId = parcel.readString()!!
            val nomenclatureName = parcel.readString()!!
            val nomenclatureCode = parcel.readString()
            // The flag is read first, and the long is read only when the flag is nonzero. This
            // mirrors the writer, which skips the value for null.
            val updateDate = if (parcel.readInt() == 0) null else parcel.readLong()
            val insertDate = if (parcel.readInt() == 0) null else parcel.readLong()
            val userInserted = parcel.readString()
            val userUpdated = parcel.readString()
            // readSerializable returns null when null was written, and the nullable cast keeps it
            // null.
            @Suppress("UNCHECKED_CAST") val expectedCount = parcel.readSerializable() as BigDecimal?
            @Suppress("UNCHECKED_CAST") val actualCount = parcel.readSerializable() as BigDecimal?
            val consignment = parcel.readString()
            val bookKeepingInvoiceId = parcel.readString()
            val bookKeepingInvoice = parcel.readString()
            val price = parcel.readString()
            // After a nonzero flag, any nonzero second int decodes as true.
            val cancel = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val comment = parcel.readString()
            val dateRfidUpdate = if (parcel.readInt() == 0) null else parcel.readLong()
            val code = parcel.readString()
            // The element count written by writeToParcel controls how many ObjectInfoDomain
            // records are read before reserveId.
            val objectInfoListCount = parcel.readInt()
            val objectInfoList = mutableListOf<ObjectInfoDomain>()
            for (i in 0 until objectInfoListCount) {
                // parcelableCreator looks up the CREATOR of ObjectInfoDomain, so each element is
                // read in that class's own parcel format.
                objectInfoList.add(parcelableCreator<ObjectInfoDomain>().createFromParcel(parcel))
            }
            val reserveId = parcel.readString()
            val remainsFactoryNumber = parcel.readString()
            val inventoryDocumentNumber = parcel.readString()
            val actualCountDateUpdate = if (parcel.readInt() == 0) null else parcel.readLong()
            @Suppress("UNCHECKED_CAST") val countToAdd = parcel.readSerializable() as BigDecimal?
            return InventoryNomenclatureDomain(
                id,
                nomenclatureId,
                nomenclatureName,
                nomenclatureCode,
                updateDate,
                insertDate,
                userInserted,
                userUpdated,
                expectedCount,
                actualCount,
                consignment,
                bookKeepingInvoiceId,
                bookKeepingInvoice,
                price,
                cancel,
                comment,
                dateRfidUpdate,
                code,
                objectInfoList,
                reserveId,
                remainsFactoryNumber,
                inventoryDocumentNumber,
                actualCountDateUpdate,
                countToAdd
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<InventoryNomenclatureDomain?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryNomenclatureDomain> = Creator()
    }
}

/**
 * The document id comes from the caller, not from the record. The remains name and code copy
 * nomenclatureName and nomenclatureCode (the catalog item name is the nomenclature name too), so both pairs always match.
 */
fun InventoryNomenclatureDomain.toSyncEntity(inventoryId: String) = InventoryNomenclatureRecordSyncEntity(
    id = id,
    inventoryId = inventoryId,
    catalogItemName = nomenclatureName,
    nomenclatureId = nomenclatureId,
    updateDate = updateDate,
    expectedCount = expectedCount,
    actualCount = actualCount,
    cancel = cancel,
    rfid = null,
    barcodeValue = null,
    serialNumber = null,
    balanceUnit = null,
    structuralUnit = null,
    plant = null,
    store = null,
    mol = null,
    bookkeepingInvoice = null,
    locations = null,
    consignment = consignment,
    userUpdated = userUpdated,
    insertDate = insertDate,
    userInserted = userInserted,
    comment = comment,
    code = code,
    reserveId = reserveId,
    nomenclatureCode = nomenclatureCode,
    remainsNomenclatureName = nomenclatureName,
    remainsFactoryNumber = remainsFactoryNumber,
    remainsNomenclatureCode = nomenclatureCode,
    inventoryDocumentNumber = inventoryDocumentNumber,
    actualCountDateUpdate = actualCountDateUpdate,
    countToAdd = countToAdd,
)
