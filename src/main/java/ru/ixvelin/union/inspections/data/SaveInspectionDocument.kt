/*
 * Builds a single save request from an inspection draft: the inspection DTO plus its
 * accounting-object and location records, each tagged with the draft inspection's id. It updates
 * the inspection when the draft holds an existing one and creates it otherwise. It then works out
 * the resulting id and reloads the full document through loadDocument, so callers get the state
 * read back from the server rather than the draft.
 */
package ru.ixvelin.union.inspections.data

import org.openapitools.client.models.InspectionAccountingObjectRecordDto
import org.openapitools.client.models.InspectionLocationRecordDto
import org.openapitools.client.models.InspectionSaveRequest
import ru.ixvelin.union.inspections.data.mapper.toDto
import ru.ixvelin.union.inspections.domain.InspectionDocumentDomain
import ru.ixvelin.union.inspections.domain.InspectionDraftDomain

/**
 * Отправляет изменённый обход на сервер единым документом и возвращает уже перечитанное состояние.
 */
internal suspend fun InspectionsRepositoryImpl.saveInspectionDocument(
    draft: InspectionDraftDomain,
): InspectionDocumentDomain {
    val inspection = draft.inspection
    val inspectionDto = draft.toDto()
    // For a new inspection, inspection is null, so every record goes out with a null inspectionId;
    // the deleted flags and versions pass through unchanged.
    val accountingRecords = draft.accountingObjectRecords.map { record ->
        InspectionAccountingObjectRecordDto(
            id = record.id,
            accountingObjectId = record.accountingObjectId,
            inspectionId = inspection?.id,
            statusId = record.statusId,
            comment = record.comment,
            deleted = record.deleted,
            version = record.version,
        )
    }
    val locationRecords = draft.locationRecords.map { record ->
        InspectionLocationRecordDto(
            id = record.id,
            locationId = record.locationId,
            inspectionId = inspection?.id,
            deleted = record.deleted,
            version = record.version,
        )
    }
    val request = InspectionSaveRequest(
        inspectionDto = inspectionDto,
        inspectionAccountingObjectRecordDtos = accountingRecords,
        inspectionLocationRecordDtos = locationRecords,
    )
    // Существующий обход обновляем, новый создаём.
    val response = if (inspection != null) {
        inspectionsControllerApi.updateInspection(inspection.id, request = request).value
    } else {
        inspectionsControllerApi.createInspection(request = request).value
    }
    // id берём из ответа, затем из исходного обхода, иначе ищем только что созданный.
    val inspectionId = response.id
        ?: inspection?.id
        ?: findCreatedInspectionId(draft)
        ?: error("Не удалось загрузить созданный обход")
    // Only the id is taken from the save response, so the returned document always comes from a
    // fresh load.
    return loadDocument(inspectionId)
}
