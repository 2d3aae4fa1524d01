/*
 * Holds one nomenclature line of an inventory, with its expected and actual counts and a price
 * kept as a string. It derives a numeric price, an average price and a grouping key from these
 * fields, and it can be passed between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Each nullable number
 * or Boolean is preceded by a 0/1 presence flag, and the object info list is preceded by its size.
 * toSyncEntity copies the fields into a sync record for a given inventory.
 */
package ru.ixvelin.union.inventory.domain.entity

import android.os.Parcel
import android.os.Parcelable

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class InventoryNomenclatureDomain(
    val id: String,
    val nomenclatureId: String,
    val nomenclatureName: String,
    val nomenclatureCode: String?,
    val updateDate: Long?,
    val insertDate: Long?,
    val userInserted: String?,
    val expectedCount: Long?,
    val actualCount: Long?,
    val consignment: String?,
    val bookKeepingInvoiceId: String?,
    val bookKeepingInvoice: String?,
    val price: String?,
    val cancel: Boolean?,
    val comment: String?,
    val dateRfidUpdate: Long? = null,
    val code: String?,
    val objectInfoList: List<ObjectInfoDomain> = listOf()
) : Parcelable {

    /**
     * Treats a null count as zero, so calculateAveragePrice can handle a missing count and a zero
     * count with a single check.
     */
    private val expectedCountOrZero: Long
        get() = expectedCount ?: 0L

    // Цена как Float; запятая считается десятичным разделителем
    val floatPrice: Float
        get() = price?.replace(",", ".")?.toFloatOrNull() ?: 0f

    fun calculateAveragePrice(): Float {
        // With expectedCount null or 0 the price is returned undivided;
        // e.g. price "12,5" and count 5 give 2.5.
        if (expectedCountOrZero == 0L) return floatPrice
        return floatPrice / expectedCountOrZero
    }

    /**
     * Joins nomenclatureId, consignment and bookKeepingInvoice, and a null value appears as the
     * text "null". When averaging is off, the raw price string is appended, so lines that differ
     * only in price get different keys. For example, id "N1", a null consignment, invoice "B" and
     * price "10" give "N1nullB10".
     */
    fun getUniqueKey(inventoryByAveragePrice: Boolean): String {
        return buildString {
            append("$nomenclatureId$consignment$bookKeepingInvoice")
            if (!inventoryByAveragePrice)
                append(price)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(nomenclatureId)
        writeString(nomenclatureName)
        writeString(nomenclatureCode)

        // The 0/1 flag written before each nullable Long tells createFromParcel whether a Long
        // follows.
        if (updateDate == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(updateDate)
        }
        if (insertDate == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(insertDate)
        }

        writeString(userInserted)
        if (expectedCount == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(expectedCount)
        }
        if (actualCount == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(actualCount)
        }
        writeString(consignment)
        writeString(bookKeepingInvoiceId)
        writeString(bookKeepingInvoice)
        writeString(price)
        // A non-null cancel takes two ints: the presence flag, then 1 for true or 0 for false.
        if (cancel == null) writeInt(0)
        else {
            writeInt(1)
            writeInt(if (cancel) 1 else 0)
        }
        writeString(comment)
        if (dateRfidUpdate == null) writeInt(0)
        else {
            writeInt(1)
            writeLong(dateRfidUpdate)
        }
        writeString(code)
        // The size comes first so the reader knows how many elements to read. Each element writes
        // its own fields with no class name.
        writeInt(objectInfoList.size)
        objectInfoList.forEach { objInfo -> objInfo.writeToParcel(this, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InventoryNomenclatureDomain> {
        override fun createFromParcel(parcel: Parcel): InventoryNomenclatureDomain {
            // The reads mirror writeToParcel field by field. The first three strings are required,
            // and !! throws if the parcel holds null at any of them.
            return InventoryNomenclatureDomain(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                // Элементы списка записаны без имени класса, читаем их напрямую через CREATOR
                mutableListOf<ObjectInfoDomain>().apply {
                    repeat(parcel.readInt()) {
                        add(ObjectInfoDomain.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<InventoryNomenclatureDomain?> {
            // Returns an array of nulls of the given length.
            return arrayOfNulls(size)
        }
    }
}

/**
 * Sets the inventoryId from the argument. dateRfidUpdate and objectInfoList are not carried into
 * the sync entity.
 */
fun InventoryNomenclatureDomain.toSyncEntity(
    inventoryId: String
): InventoryNomenclatureRecordSyncEntity = InventoryNomenclatureRecordSyncEntity(
    id = id,
    inventoryId = inventoryId,
    nomenclatureName = nomenclatureName,
    nomenclatureId = nomenclatureId,
    nomenclatureCode = nomenclatureCode,
    updateDate = updateDate,
    expectedCount = expectedCount,
    actualCount = actualCount,
    consignment = consignment,
    bookKeepingInvoiceId = bookKeepingInvoiceId,
    bookKeepingInvoice = bookKeepingInvoice,
    price = price,
    cancel = cancel,
    insertDate = insertDate,
    userInserted = userInserted,
    comment = comment,
    code = code
)
