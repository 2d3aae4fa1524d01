/*
 * Holds the routine task domain model and moves it between layers. getParams turns selected fields
 * into ParamDomain rows, toSyncEntity copies the model into RoutineTaskSyncEntity, and the class
 * implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel must handle fields in
 * the same order, because the parcel stores no field names. Nullable Long, Boolean and
 * AccountingObjectDomain values are written as an int flag (0 for null, 1 for present) followed by
 * the value. Nullable strings rely on writeString to record null itself.
 */
package ru.ixvelin.union.routineTaskDetail.domain

import com.example.union_sync_api.entity.RoutineTaskSyncEntity

import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis
import android.os.Parcel
import android.os.Parcelable
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * Always returns seven rows in a fixed order: code, name, the four dates, then work type. Null
 * text values are replaced through ?:, while dates go to getStringDateFromMillis unchanged, so how
 * a null date appears depends on that helper. The first argument and the two flags are the same in
 * every row.
 */
fun getParams(
    code: String?,
    name: String?,
    dateFrom: Long?,
    dateTo: Long?,
    startDate: Long?,
    executionDate: Long?,
    workTypeName: String?,
): List<ParamDomain> = buildList {
    addAll(
        listOf(
            ParamDomain(null, code ?: "", ManualType.CODE, false, false),
            ParamDomain(null, name ?: "", ManualType.NAMING, false, false),
            ParamDomain(null, getStringDateFromMillis(dateFrom), ManualType.DATE_FROM, false, false),
            ParamDomain(null, getStringDateFromMillis(dateTo), ManualType.DATE_TO, false, false),
            ParamDomain(null, getStringDateFromMillis(startDate), ManualType.DATE_START, false, false),
            ParamDomain(
                null,
                getStringDateFromMillis(executionDate),
                ManualType.DATE_EXECUTION,
                false,
                false,
            ),
            ParamDomain(null, workTypeName ?: "", ManualType.WORK_TYPE, false, false),
        )
    )
}


/**
 * Copies the model field by field; params is not carried over. The receiver type picks this
 * overload over the imported AccountingObjectDomain toSyncEntity, which converts accountingObject
 * and is skipped when it is null.
 */
fun RoutineTaskDomain.toSyncEntity() = RoutineTaskSyncEntity(
    id = id,
    code = code,
    name = name,
    statusId = statusId,
    dateFrom = dateFrom,
    dateTo = dateTo,
    startDate = startDate,
    executionDate = executionDate,
    workTypeName = workTypeName,
    accountingObjectSyncEntity = accountingObject?.toSyncEntity(),
    repeatFrequencyLimitDate = repeatFrequencyLimitDate,
    planningStatusId = planningStatusId,
    priorityId = priorityId,
    totalLaboriousness = totalLaboriousness,
    dateInsert = dateInsert,
    userInserted = userInserted,
    dateUpdate = dateUpdate,
    userUpdated = userUpdated,
    employeeId = employeeId,
    repeatFrequencyId = repeatFrequencyId,
    description = description,
    balanceUnitId = balanceUnitId,
    structuralUnitId = structuralUnitId,
    responsibleId = responsibleId,
    workTypeId = workTypeId,
    workChecklistTemplateId = workChecklistTemplateId,
    hasFile = hasFile,
    baseNomenclatureApplicationId = baseNomenclatureApplicationId,
    baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
    baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate,
)

/**
 * Only some parameters have defaults (params, accountingObject, name, statusId, the four dates,
 * workTypeName), so every other field must be passed explicitly. The parcel order below differs
 * from this constructor order.
 */
data class RoutineTaskDomain(
    val id: String,
    val code: String?,
    val params: List<ParamDomain> = emptyList(),
    val accountingObject: AccountingObjectDomain?=null,
    val dateInsert: Long?,
    val userInserted: String?,
    val dateUpdate: Long?,
    val userUpdated: String?,
    val employeeId: String?,
    val repeatFrequencyId: String?,
    val description: String?,
    val balanceUnitId: String?,
    val structuralUnitId: String?,
    val responsibleId: String?,
    val workTypeId: String?,
    val workChecklistTemplateId: String?,
    val hasFile: Boolean?,
    val name: String?=null,
    val statusId: String?=null,
    val dateFrom: Long?=null,
    val dateTo: Long?=null,
    val startDate: Long?=null,
    val executionDate: Long?=null,
    val workTypeName: String?=null,
    val repeatFrequencyLimitDate:String?,
    val planningStatusId:String?,
    val priorityId:String?,
    val totalLaboriousness:String?,
    val baseNomenclatureApplicationId:String?,
    val baseNomenclatureApplicationCode:String?,
    val baseNomenclatureApplicationCreationDate:Long?
):Parcelable {
    // Any field added, removed or reordered here needs the same change in createFromParcel, or
    // every later field is read from the wrong offset.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(code)
        // The count is written first so the reader knows how many elements follow.
        parcel.writeInt(params.size)
        params.forEach{
            // writeParcelable stores each element's class name, which is why the reader needs a
            // class loader.
            parcel.writeParcelable(it, flags)
        }
        // The object is written inline with its own writeToParcel, not writeParcelable, so no
        // class name is stored and the reader must call AccountingObjectDomain.CREATOR directly.
        if(accountingObject==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            accountingObject.writeToParcel(parcel,flags)
        }
        // Null writes a single 0; a value of 5000 writes 1 and then 5000, so the reader consumes
        // either one or two values.
        if(dateInsert==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(dateInsert)

        }
        // Nullable strings need no flag because writeString records null itself.
        parcel.writeString(userInserted)
        if(dateUpdate==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(dateUpdate)

        }
        parcel.writeString(userUpdated)
        parcel.writeString(employeeId)
        parcel.writeString(repeatFrequencyId)
        parcel.writeString(description)
        parcel.writeString(balanceUnitId)
        parcel.writeString(structuralUnitId)
        parcel.writeString(responsibleId)
        parcel.writeString(workTypeId)
        parcel.writeString(workChecklistTemplateId)
        // Three states become two ints: null writes 0, true writes 1 then 1, false writes 1 then
        // 0.
        if(hasFile==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(hasFile) 1 else 0)
        }
        parcel.writeString(name)
        parcel.writeString(statusId)
        if(dateFrom==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(dateFrom)

        }
        if(dateTo==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(dateTo)

        }
        if(startDate==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(startDate)

        }
        if(executionDate==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(executionDate)

        }
        parcel.writeString(workTypeName)
        parcel.writeString(repeatFrequencyLimitDate)
        parcel.writeString(planningStatusId)
        parcel.writeString(priorityId)
        parcel.writeString(totalLaboriousness)
        parcel.writeString(baseNomenclatureApplicationId)
        parcel.writeString(baseNomenclatureApplicationCode)
        // This is the last field written, and createFromParcel ends with it.
        if(baseNomenclatureApplicationCreationDate==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(baseNomenclatureApplicationCreationDate)
        }
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the static CREATOR field Android looks up, and other code
    // can call it as RoutineTaskDomain.CREATOR.
    companion object CREATOR : Parcelable.Creator<RoutineTaskDomain> {
        /**
         * Named arguments are evaluated in the order they appear here, not in constructor order,
         * so this listing must match the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): RoutineTaskDomain {
            return RoutineTaskDomain(
                id = parcel.readString()!!,
                code = parcel.readString(),
                params = parcel.readInt().let { size ->
                    val list = ArrayList<ParamDomain?>(size)
                    for (index in 0 until size) {
                        // Each element is read with this class's loader to resolve the class name
                        // stored by writeParcelable.
                        list.add(parcel.readParcelable(RoutineTaskDomain::class.java.classLoader))
                    }
                    // elements are taken as written, without null checks
                    @Suppress("UNCHECKED_CAST")
                    list as List<ParamDomain>
                },
                accountingObject = parcel.readInt().let {
                    if(it==0){
                        null
                    }else AccountingObjectDomain.CREATOR.createFromParcel(parcel)
                },
                dateInsert = parcel.readInt().let {
                    // The flag decides whether a Long follows, matching the null check in
                    // writeToParcel.
                    if(it==0){
                        null
                    }else{
                        parcel.readLong()
                    }
                },
                userInserted = parcel.readString(),
                dateUpdate = parcel.readInt().let {
                    if(it==0){
                        null
                    }else{
                        parcel.readLong()
                    }
                },
                userUpdated = parcel.readString(),
                employeeId = parcel.readString(),
                repeatFrequencyId = parcel.readString(),
                description = parcel.readString(),
                balanceUnitId = parcel.readString(),
                structuralUnitId = parcel.readString(),
                responsibleId = parcel.readString(),
                workTypeId = parcel.readString(),
                workChecklistTemplateId = parcel.readString(),
                hasFile = parcel.readInt().let {
                    // Flag 0 gives null; otherwise the second int maps 0 to false and any other
                    // value to true.
                    if(it==0){
                        null
                    }else{
                        parcel.readInt()!=0
                    }
                },
                name = parcel.readString(),
                statusId = parcel.readString(),
                dateFrom = parcel.readInt().let {
                    if(it==0){
                        null
                    }else parcel.readLong()
                },
                dateTo = parcel.readInt().let {
                    if(it==0){
                        null
                    }else parcel.readLong()
                },
                startDate = parcel.readInt().let {
                    if(it==0){
                        null
                    }else parcel.readLong()
                },
                executionDate = parcel.readInt().let {
                    if(it==0){
                        null
                    }else parcel.readLong()
                },
                workTypeName = parcel.readString(),
                repeatFrequencyLimitDate = parcel.readString(),
                planningStatusId = parcel.readString(),
                priorityId = parcel.readString(),
                totalLaboriousness = parcel.readString(),
                baseNomenclatureApplicationId = parcel.readString(),
                baseNomenclatureApplicationCode = parcel.readString(),
                baseNomenclatureApplicationCreationDate = parcel.readInt().let {
                    // The final flagged Long closes the record.
                    if(it==0){
                        null
                    }else parcel.readLong()
                }
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<RoutineTaskDomain?> {
            return arrayOfNulls(size)
        }
    }
}
