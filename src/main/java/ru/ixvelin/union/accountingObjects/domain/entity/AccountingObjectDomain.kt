/*
 * Carries one accounting object record between Android components by flattening it into a Parcel
 * and rebuilding it from one. writeToParcel lays the properties down in constructor order. The
 * private Parcel constructor, reached through CREATOR.createFromParcel, reads them back in exactly
 * that order, so the two must always change together. Nullable numbers, booleans, enums and nested
 * objects are preceded by an Int flag, and lists and the template map by a size. The nested
 * LocationDomain, ObjectStatus and ObjectInfoDomain values write and read their own bytes in
 * between.
 */
package ru.ixvelin.union.accountingObjects.domain.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import ru.ixvelin.union.inventoryAccountingObject.domain.ManualInputReason
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.location.domain.entity.LocationDomain

/**
 * Only catalogItemName, userInserted and updateDate are var. comment, marked and requiresRepair
 * have no defaults and must always be passed. Equality, hashCode and copy come from the data class
 * and cover every constructor property.
 */
data class AccountingObjectDomain(
    val id: String,
    var catalogItemName: String = "",
    val actualPrice: String? = null, // ActualPrice
    val count: Int? = null, // Count
    val commissioningDate: String? = null, // CommissioningDate
    val internalNumber: String? = null,
    val nomenclatureId: String? = null,
    val nomenclatureGroupId: String? = null,
    val statusId: String? = null,
    val providerId: String? = null,
    val producerId: String? = null,
    val equipmentTypeId: String? = null,
    val locationId: String? = null,
    val molId: String? = null,
    val model: String? = null, // Model
    val location: List<LocationDomain>? = null, // Location
    val structuralId: String? = null,
    val plantId: String? = null,
    val storeId: String? = null,
    val balanceUnitId: String? = null,
    val subName: String? = null, // SubName
    val code: String? = null, // Code
    val writtenOff: Boolean = false, // WrittenOff
    val commissioned: Boolean = false, // Commissioned
    val registered: Boolean = false, //Registered
    val traceable: Boolean = false, // Traceable
    val invoiceNumber: String? = null, // InvoiceNumber
    val nfc: String? = null, // NFC
    val userUpdated: String? = null, // UserUpdated
    var userInserted: String? = null, // UserInserted
    val dateInsert: Long? = null, // DateInsert
    var updateDate: Long? = null, // UpdateDate
    val labelTypeId: String? = null,
    val title: String = "",
    val status: ObjectStatus? = null,
    val inventoryStatus: InventoryAccountingObjectStatus = InventoryAccountingObjectStatus.NOT_FOUND,
    val isBarcode: Boolean = false,
    val rfidValue: String? = null,
    val barcodeValue: String? = null,
    val factoryNumber: String? = null, // FactoryNumber
    val listMainInfo: List<ObjectInfoDomain> = listOf(), // List of main info records
    val listAdditionallyInfo: List<ObjectInfoDomain> = listOf(), // List of additional info records
    val listHidedInfo: List<ObjectInfoDomain> = listOf(), // List of hidden info records
    val characteristics: List<ObjectInfoDomain> = listOf(), // List of characteristics
    val inventoryNumber: String? = null,
    val comment: String?,
    val manualInput: Boolean? = null,
    val marked: Boolean,
    val forWrittenOff: Boolean? = null,
    val exploitingId: String? = null,
    val requiresRepair: Boolean, //RequiresRepair
    val fixedAssetsClassesId: String? = null,
    val fixedAssetCode: String? = null, //FixedAssetCode
    val counterpartyId: String? = null,
    val wasChangedInOnlineInventory: Boolean? = null,
    val isSelected: Boolean = false,
    val nomenclatureNumber: String? = null, // номенклатурный номер
    val category: String? = null,
    val hasPhoto: Boolean? = false,
    val mainImageFileName: String? = null, // имя основного изображения
    val mainImageUrl: String? = null, // ссылка на основное изображение
    val mainImageThumbnailUrl: String? = null, // ссылка на превью основного изображения
    val inventoryRecordId: String? = null,
    val readingDate: Long? = null, // дата прочтения
    val manualInputReason: ManualInputReason? = null,
    val blindInventoryId: String? = null,
    val isSendToServer: Boolean = false,
    val templateFields: Map<String, String> = mapOf(),
    val cancel: Boolean = false,
    val projectId: String? = null
) : Parcelable {

    // Derived from the nested status type string, not from the writtenOff property, so the two can
    // disagree. A null status or a null type gives false.
    fun isWrittenOff() = status?.type?.type == "WRITTEN_OFF"
    // True only when barcodeValue is neither null nor empty. It does not look at the isBarcode
    // property, which is stored and parcelled on its own.
    val hasBarcode : Boolean
    get() = !barcodeValue.isNullOrEmpty()
    // Same rule as hasBarcode, applied to rfidValue.
    val hasRfid : Boolean
    get() = !rfidValue.isNullOrEmpty()
    // Each argument consumes exactly the bytes its matching write produced, so one read out of
    // step shifts every later field. The !! reads (id, catalogItemName, title, inventoryStatus and
    // the template map entries) rely on the writer having written non-null strings at those
    // positions.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let {
            // Only reached when the flag was 1. The next Int is the number of LocationDomain
            // entries that follow.
            val size = it.readInt()
            MutableList(size) {
                // Reads from the same parcel, so each created entry advances the cursor past its
                // own bytes before the next one starts.
                parcelableCreator<LocationDomain>().createFromParcel(parcel)
            }
        }?.toList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let {
            // A flag of 0 means dateInsert was null and no Long follows. The takeIf then returns
            // null and the lambda never runs.
            it.readLong()
        },
        parcel.takeIf { it.readInt() != 0 }?.let {
            it.readLong()
        },
        parcel.readString(),
        parcel.readString()!!,
        parcel.takeIf { it.readInt() != 0 }?.let {
            // status is written inline after its flag, so its own field layout sits in the middle
            // of this stream.
            parcelableCreator<ObjectStatus>().createFromParcel(it)
        },
        parcel.readString()?.let { InventoryAccountingObjectStatus.valueOf(it) }!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        MutableList(parcel.readInt()) {
            // The four info lists have no null flag because they are never null. Each is a bare
            // size followed by that many ObjectInfoDomain items, so an empty list is just a size
            // of 0.
            parcelableCreator<ObjectInfoDomain>().createFromParcel(parcel)
        },
        MutableList(parcel.readInt()) {
            parcelableCreator<ObjectInfoDomain>().createFromParcel(parcel)
        },
        MutableList(parcel.readInt()) {
            parcelableCreator<ObjectInfoDomain>().createFromParcel(parcel)
        },
        MutableList(parcel.readInt()) {
            parcelableCreator<ObjectInfoDomain>().createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        parcel.readInt() != 0,
        parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.readLong(),
        parcel.takeIf { it.readInt() != 0 }?.readString()?.let { ManualInputReason.valueOf(it) },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            LinkedHashMap<String, String>(size).apply {
                // A size of 0 reads nothing and yields an empty map. LinkedHashMap keeps entries
                // in the order they were written.
                repeat(size) {
                    // The key is read before the value, matching the write loop.
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readString()
    )

    // Relies on writeInt returning Unit, which is non-null. When the value is null, takeIf keeps
    // the parcel and flag 0 is written, so the elvis branch is skipped. When the value is
    // non-null, takeIf yields null and the run block writes flag 1 and then the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(catalogItemName)
        parcel.writeString(actualPrice)
        // Example: count = 5 writes the Ints 1 and 5, while count = null writes a single 0 that
        // the reader treats as absent.
        parcel.takeIf { count == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeInt(count!!)
        }
        parcel.writeString(commissioningDate)
        parcel.writeString(internalNumber)
        parcel.writeString(nomenclatureId)
        parcel.writeString(nomenclatureGroupId)
        parcel.writeString(statusId)
        parcel.writeString(providerId)
        parcel.writeString(producerId)
        parcel.writeString(equipmentTypeId)
        parcel.writeString(locationId)
        parcel.writeString(molId)
        parcel.writeString(model)
        // A list of two writes 1, then 2, then both entries' bytes. An empty but non-null list
        // writes 1, 0 and reads back as an empty list rather than null.
        parcel.takeIf { location == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeInt(location!!.size)
            location.forEach {
                it.writeToParcel(
                    parcel,
                    flags
                )
            }

        }
        parcel.writeString(structuralId)
        parcel.writeString(plantId)
        parcel.writeString(storeId)
        parcel.writeString(balanceUnitId)
        parcel.writeString(subName)
        parcel.writeString(code)
        parcel.writeInt(if (writtenOff) 1 else 0)  // Convert Boolean to Int
        parcel.writeInt(if (commissioned) 1 else 0)    // Convert Boolean to Int
        parcel.writeInt(if (registered) 1 else 0)    // Convert Boolean to Int
        parcel.writeInt(if (traceable) 1 else 0)    // Convert Boolean to Int
        parcel.writeString(invoiceNumber)
        parcel.writeString(nfc)
        parcel.writeString(userUpdated)
        parcel.writeString(userInserted)
        parcel.takeIf { dateInsert == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeLong(dateInsert!!)
        }
        parcel.takeIf { updateDate == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeLong(updateDate!!)
        }
        parcel.writeString(labelTypeId)
        parcel.writeString(title)
        parcel.takeIf { status == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            status!!.writeToParcel(parcel, flags)
        }
        // Stored by constant name and restored with valueOf, so writer and reader must share the
        // same enum constant names.
        parcel.writeString(inventoryStatus.name)
        parcel.writeInt(if (isBarcode) 1 else 0)    // Convert Boolean to Int
        parcel.writeString(rfidValue)
        parcel.writeString(barcodeValue)
        parcel.writeString(factoryNumber)

        // Writing lists of ObjectInfoDomain as size followed by each item
        parcel.writeInt(listMainInfo.size)
        listMainInfo.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(listAdditionallyInfo.size)
        listAdditionallyInfo.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(listHidedInfo.size)
        listHidedInfo.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(characteristics.size)
        characteristics.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(inventoryNumber)
        parcel.writeString(comment)

        // Nullable Boolean: 0 for null, otherwise 1 followed by the value as Int
        parcel.takeIf { manualInput == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            // true writes 1, 1; false writes 1, 0; null writes only 0.
            writeInt(if (manualInput == true) 1 else 0)
        }
        parcel.writeInt(if (marked) 1 else 0)  // Convert Boolean to Int

        parcel.takeIf { forWrittenOff == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeInt(if (forWrittenOff == true) 1 else 0)
        }
        parcel.writeString(exploitingId)
        parcel.writeInt(if (requiresRepair) 1 else 0)    // Convert Boolean to Int
        parcel.writeString(fixedAssetsClassesId)
        parcel.writeString(fixedAssetCode)
        parcel.writeString(counterpartyId)

        // Nullable Boolean: 0 for null, otherwise 1 followed by the value as Int
        parcel.takeIf { wasChangedInOnlineInventory == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeInt(if (wasChangedInOnlineInventory == true) 1 else 0)
        }
        parcel.writeInt(if (isSelected) 1 else 0)    // Convert Boolean to Int
        parcel.writeString(nomenclatureNumber)
        parcel.writeString(category)

        // Nullable Boolean: 0 for null, otherwise 1 followed by the value as Int
        parcel.takeIf { hasPhoto == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeInt(if (hasPhoto == true) 1 else 0)
        }
        parcel.writeString(mainImageFileName)
        parcel.writeString(mainImageUrl)
        parcel.writeString(mainImageThumbnailUrl)
        parcel.writeString(inventoryRecordId)

        // Handling readingDate (nullable Long)
        parcel.takeIf { readingDate == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            writeLong(readingDate!!)
        }
        // Handling manualInputReason (nullable Enum)
        parcel.takeIf { manualInputReason == null }?.writeInt(0) ?: parcel.run {
            writeInt(1)
            // The name string follows the flag, and the reader turns it back with
            // ManualInputReason.valueOf.
            writeString(manualInputReason!!.name)  // Store enum as String
        }
        parcel.writeString(blindInventoryId)
        parcel.writeInt(if (isSendToServer) 1 else 0)    // Convert Boolean to Int

        // The size comes first so the reader knows how many key and value string pairs to consume.
        parcel.writeInt(templateFields.size)
        templateFields.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(if (cancel) 1 else 0)    // Convert Boolean to Int
        // projectId is the last value. Anything appended after it must also be read last in the
        // Parcel constructor.
        parcel.writeString(projectId)
    }

    // 0 declares no special contents, such as file descriptors, in the flattened data.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR because Android Parcelable looks the creator up by that name. It only forwards
    // to the private Parcel constructor.
    companion object CREATOR : Parcelable.Creator<AccountingObjectDomain> {
        override fun createFromParcel(parcel: Parcel): AccountingObjectDomain {
            return AccountingObjectDomain(parcel)
        }

        override fun newArray(size: Int): Array<AccountingObjectDomain?> {
            // Returns a null-filled array of the requested size, as Parcelable.Creator requires
            // for typed arrays.
            return arrayOfNulls(size)
        }
    }
}
