/*
 * Carries an inventory document being created or edited, passes it between Android components
 * through a hand-written Parcel layout, and maps it to the sync layer's update entity.
 * writeToParcel and CREATOR.createFromParcel share one positional format. Nullable Long and Int
 * fields become an Int presence flag, 0 for null or 1 followed by the value. Lists become a count
 * followed by their elements, and enums are stored by name. toUpdateSyncEntity reads ids from
 * documentInfo and the filter lists by ManualType and turns the chosen categories into boolean
 * flags.
 */
package ru.ixvelin.union.inventoryCreate.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.inventories.domain.entity.InventoryStatus
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventoryLocations.data.toSyncEntity
import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationDomain
import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getFilterInventoryBaseId
import ru.ixvelin.union.manual.getFilterStructuralLastId
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.manual.isCheckedParam

data class InventoryCreateDomain(
    val id: String,
    val number: String,
    val creationDate: Long?,
    val insertDate: Long?,
    val inventoryStatus: InventoryStatus,
    val documentInfo: List<ParamDomain>,
    /** Пользователь, создавший запись */
    val userInserted: String?,
    /** Пользователь, последний редактировавший запись */
    val userUpdated: String?,
    val writeOffFilters: List<BooleanParamDomain>,
    val comment: String?,
    /** Дата начала инвентаризации*/
    val inventoryStartDate: Long?,
    /** Дата окончания инвентаризации*/
    val inventoryEndDate: Long?,
    val inventoryType: InventoryType,
    /** Номер базового документа */
    val inventoryBaseDocumentNumber: String?,
    /** Дата базового документа */
    val inventoryBaseDocumentDate: Long?,
    /** Местоположение */
    val inventoryLocations: List<InventoryLocationDomain> = emptyList(),
    val writtenOffFilters: List<BooleanParamDomain>,
    val viewed: Boolean,
    val inventoryCategories: List<InventoryCategory> = emptyList(),
    val recordsForDynamicSave: List<AccountingObjectDomain> = emptyList(),
    val nomenclatureRecordForDynamicSave: List<InventoryNomenclatureDomain> = emptyList(),
    /** Дата начала возможного выполнения мероприятия*/
    val plannedStartDate: Long?,
    /** Дата окончания возможного выполнения мероприятия*/
    val plannedEndDate: Long?,
    val uniqueIdentifier: String?,
    val accountingObjectsCount: Int? = null,
    val accountingObjectsFoundAndNewCount: Int? = null
) : Parcelable {

    /**
     * Returns 0 because writeToParcel puts no file descriptors into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here has a matching read at the same position in createFromParcel. A field added,
     * dropped or moved on only one side shifts every later read, so values land in the wrong
     * fields or a read fails. The layout carries no version marker, so only parcels written in
     * this exact order can be read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(number)
        // Every nullable Long field follows this pattern. Null writes only Int 0, while a value
        // such as 42 writes Int 1 and then Long 42. The reader checks the flag before deciding
        // whether to read a Long.
        if (creationDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(creationDate)
        }
        if (insertDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(insertDate)
        }
        // Stored as the constant's name and read back with valueOf, which throws
        // IllegalArgumentException for a name that is no longer a constant. Renaming an
        // InventoryStatus entry therefore breaks reading any parcel written before the rename.
        dest.writeString(inventoryStatus.name)
        dest.writeInt(documentInfo.size)
        // writeParcelable also records each element's class name, which lets readParcelable
        // rebuild the concrete ParamDomain type. The count written just before tells the reader
        // how many elements to expect.
        documentInfo.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(userInserted)
        dest.writeString(userUpdated)
        dest.writeInt(writeOffFilters.size)
        // Written inline without a class name, so the reader must call BooleanParamDomain.CREATOR
        // directly for each counted item.
        writeOffFilters.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(comment)
        if (inventoryStartDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(inventoryStartDate)
        }
        if (inventoryEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(inventoryEndDate)
        }
        // Uses the same name-based storage as inventoryStatus and is read back with
        // InventoryType.valueOf.
        dest.writeString(inventoryType.name)
        dest.writeString(inventoryBaseDocumentNumber)
        if (inventoryBaseDocumentDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(inventoryBaseDocumentDate)
        }
        dest.writeInt(inventoryLocations.size)
        // Location items are also written inline and are read through
        // InventoryLocationDomain.CREATOR.
        inventoryLocations.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(writtenOffFilters.size)
        writtenOffFilters.forEach { it.writeToParcel(dest, flags) }
        // The Boolean is written as Int 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (viewed) 1 else 0)
        dest.writeInt(inventoryCategories.size)
        // Categories go through writeParcelable so that the stored class name identifies which
        // InventoryCategory subtype to recreate.
        inventoryCategories.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(recordsForDynamicSave.size)
        // Accounting objects and nomenclature records are written inline, each list preceded by
        // its count.
        recordsForDynamicSave.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(nomenclatureRecordForDynamicSave.size)
        nomenclatureRecordForDynamicSave.forEach { it.writeToParcel(dest, flags) }
        if (plannedStartDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(plannedStartDate)
        }
        if (plannedEndDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(plannedEndDate)
        }
        dest.writeString(uniqueIdentifier)
        // Nullable Int counts use the same flag scheme but write the value with writeInt, so the
        // reader must use readInt here, not readLong.
        if (accountingObjectsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accountingObjectsCount)
        }
        if (accountingObjectsFoundAndNewCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(accountingObjectsFoundAndNewCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InventoryCreateDomain> =
            object : Parcelable.Creator<InventoryCreateDomain> {
                // The suppression covers casting lists built from readParcelable, whose elements
                // are nullable, to non-null list types. Generics are erased, so these casts check
                // nothing at runtime.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): InventoryCreateDomain {
                    // Kotlin evaluates named arguments in the order they are written, and that
                    // order makes each read consume the next value from the parcel. The argument
                    // list must mirror writeToParcel field for field. The !! on id, number and the
                    // enum names holds for parcels from writeToParcel, which always writes those
                    // strings non-null.
                    return InventoryCreateDomain(
                        id = parcel.readString()!!,
                        number = parcel.readString()!!,
                        creationDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                        insertDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                        inventoryStatus = InventoryStatus.valueOf(parcel.readString()!!),
                        documentInfo = parcel.readInt().let { size ->
                            ArrayList<ParamDomain?>(size).apply {
                                // The preceding readInt gives the element count and presizes the
                                // ArrayList; for example, 3 means three readParcelable calls.
                                repeat(size) {
                                    // The class loader of InventoryCreateDomain resolves the class
                                    // name that writeParcelable stored.
                                    add(parcel.readParcelable(InventoryCreateDomain::class.java.classLoader))
                                }
                            }
                        } as List<ParamDomain>,
                        userInserted = parcel.readString(),
                        userUpdated = parcel.readString(),
                        writeOffFilters = parcel.readInt().let { size ->
                            ArrayList<BooleanParamDomain>(size).apply {
                                repeat(size) {
                                    // Each call consumes one inline BooleanParamDomain, matching
                                    // the writeToParcel calls made for writeOffFilters.
                                    add(BooleanParamDomain.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        comment = parcel.readString(),
                        inventoryStartDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                        inventoryEndDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                        inventoryType = InventoryType.valueOf(parcel.readString()!!),
                        inventoryBaseDocumentNumber = parcel.readString(),
                        inventoryBaseDocumentDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                        inventoryLocations = parcel.readInt().let { size ->
                            ArrayList<InventoryLocationDomain>(size).apply {
                                repeat(size) {
                                    // Reads one location per iteration, using the same inline
                                    // layout that writeToParcel wrote.
                                    add(
                                        InventoryLocationDomain.CREATOR.createFromParcel(
                                            parcel
                                        )
                                    )
                                }
                            }
                        },
                        writtenOffFilters = parcel.readInt().let { size ->
                            ArrayList<BooleanParamDomain>(size).apply {
                                repeat(size) {
                                    add(BooleanParamDomain.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        viewed = parcel.readInt() != 0,
                        inventoryCategories = parcel.readInt().let { size ->
                            ArrayList<InventoryCategory?>(size).apply {
                                repeat(size) {
                                    // Reads one category per iteration, identified by the class
                                    // name that writeParcelable stored.
                                    add(
                                        parcel.readParcelable(
                                            InventoryCreateDomain::class.java.classLoader
                                        )
                                    )
                                }
                            }
                        } as List<InventoryCategory>,
                        recordsForDynamicSave = parcel.readInt().let { size ->
                            ArrayList<AccountingObjectDomain>(size).apply {
                                repeat(size) {
                                    // Each accounting object is read inline through its own
                                    // CREATOR, matching the inline writes.
                                    add(AccountingObjectDomain.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        nomenclatureRecordForDynamicSave = parcel.readInt().let { size ->
                            ArrayList<InventoryNomenclatureDomain>(size).apply {
                                repeat(size) {
                                    // Nomenclature records are the last list in the layout; the
                                    // optional dates, the identifier and the counts follow.
                                    add(InventoryNomenclatureDomain.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        plannedStartDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                        plannedEndDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                        uniqueIdentifier = parcel.readString(),
                        accountingObjectsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                        accountingObjectsFoundAndNewCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                // Lets the framework allocate typed arrays; the slots start null.
                override fun newArray(size: Int): Array<InventoryCreateDomain?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/**
 * number becomes code, and inventoryStatus and inventoryType are passed by name. Nothing from
 * recordsForDynamicSave, nomenclatureRecordForDynamicSave or the two counts is copied. The flag
 * names differ from the category names: isMarkedTMC comes from TMC, while isMarkedReserve and
 * isNotMarkedReserve come from ReserveIsMarked and ReserveNotMarked. The write-off flags come from
 * writeOffFilters, and the written-off flags come from writtenOffFilters.
 */
fun InventoryCreateDomain.toUpdateSyncEntity(): InventoryUpdateSyncEntity {
    // Category flags use contains, which matches by data object equality. Status and type are stored by name, so renaming a constant changes the stored
    // value.
    return InventoryUpdateSyncEntity(
        structuralId = documentInfo.getFilterStructuralLastId(ManualType.STRUCTURAL),
        employeeId = documentInfo.getParamId(ManualType.MOL),
        bookkeepingInvoiceId = documentInfo.getParamId(ManualType.BOOKKEEPING_INVOICE),
        balanceUnitId = documentInfo.getParamId(ManualType.BALANCE_UNIT),
        plantId = documentInfo.getParamId(ManualType.PLANT),
        storeId = documentInfo.getParamId(ManualType.STORE_FROM),
        isNotWriteOff = writeOffFilters.isCheckedParam(ManualType.BOOLEAN_NOT_WRITE_OFF),
        isWriteOff = writeOffFilters.isCheckedParam(ManualType.BOOLEAN_WRITE_OFF_IN_PROGRESS),
        isWrittenOff = writtenOffFilters.isCheckedParam(ManualType.BOOLEAN_WRITTEN_OFF),
        isNotWrittenOff = writtenOffFilters.isCheckedParam(ManualType.BOOLEAN_NOT_WRITTEN_OFF),
        id = id,
        creationDate = creationDate,
        insertDate = insertDate,
        inventoryStatus = inventoryStatus.name,
        code = number,
        userInserted = userInserted,
        userUpdated = userUpdated,
        inventoryBaseId = documentInfo.getFilterInventoryBaseId(),
        comment = comment,
        inventoryStartDate = inventoryStartDate,
        inventoryEndDate = inventoryEndDate,
        inventoryTypeId = inventoryType.name,
        inventoryBaseDocumentNumber = inventoryBaseDocumentNumber,
        inventoryBaseDocumentDate = inventoryBaseDocumentDate,
        inventoryLocations = inventoryLocations.map { location -> location.toSyncEntity() },
        isFixedAsset = inventoryCategories.contains(InventoryCategory.FixedAsset),
        isMarkedTMC = inventoryCategories.contains(InventoryCategory.TMC),
        isCapitalInvestments = inventoryCategories.contains(InventoryCategory.CapitalInvestment),
        isMarkedReserve = inventoryCategories.contains(InventoryCategory.ReserveIsMarked),
        isNotMarkedReserve = inventoryCategories.contains(InventoryCategory.ReserveNotMarked),
        viewed = viewed,
        plannedStartDate = plannedStartDate,
        plannedEndDate = plannedEndDate,
        uniqueIdentifier = uniqueIdentifier
    )
}
