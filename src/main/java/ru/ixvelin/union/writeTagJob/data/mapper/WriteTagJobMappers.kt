/*
 * Converts write-tag jobs between the sync-layer entity and the domain model, in both directions.
 * The domain side keeps only the MOL's id and name, so toSyncEntity needs the full employee entity
 * from its caller. Status is stored as the enum constant's name string and parsed back on read.
 */
package ru.ixvelin.union.writeTagJob.data.mapper

import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.WriteTagJobSyncEntity
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.ifBlankOrNull
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobDomain
import ru.ixvelin.union.writeTagJob.domain.entity.WriteTagJobStatus

/**
 * Any entity whose statusId is non-blank but not a WriteTagJobStatus name makes valueOf throw.
 * That aborts the whole list.
 */
fun List<WriteTagJobSyncEntity>.map(): List<WriteTagJobDomain> {
    return map { it.toDomain() }
}

fun WriteTagJobDomain.toSyncEntity(mol: EmployeeSyncEntity?): WriteTagJobSyncEntity {
    return WriteTagJobSyncEntity(
        id = id,
        deleted = deleted,
        code = code,
        description = description,
        creationDate = creationDate,
        insertDate = insertDate,
        updateDate = updateDate,
        catalogItemName = catalogItemName,
        mol = mol,
        structuralUnitId = structuralUnitId,
        userUpdated = userUpdated,
        statusId = status.name,
        writeTagObjectTypeId = writeTagObjectTypeId,
        accountingObjectsCount = accountingObjectsCount,
        reservesCount = reservesCount
    )
}

fun WriteTagJobSyncEntity.toDomain(): WriteTagJobDomain {
    // The lambda supplies "CREATED" as the fallback name. valueOf throws IllegalArgumentException
    // for any string that does not exactly match a constant.
    val status = WriteTagJobStatus.valueOf(statusId.ifBlankOrNull { "CREATED" }!!)

    // With no mol, documentInfo gets a null id and an empty name through orEmpty, still tagged
    // ManualType.MOL.
    return WriteTagJobDomain(
        id = id,
        deleted = deleted,
        code = code,
        description = description,
        creationDate = creationDate,
        insertDate = insertDate,
        updateDate = updateDate,
        catalogItemName = catalogItemName,
        userUpdated = userUpdated,
        molId = mol?.id,
        accountingObjectsCount = accountingObjectsCount,
        reservesCount = reservesCount,
        status = status,
        writeTagObjectTypeId = writeTagObjectTypeId,
        structuralUnitId = structuralUnitId,
        documentInfo = ParamDomain(mol?.id, mol?.catalogItemName.orEmpty(), ManualType.MOL)
    )
}
