package ru.ixvelin.union.inspections.data

import org.openapitools.client.models.InspectionAccountingObjectRecordDto

private class AccountingObjectsDeferred(
    private val repository: InspectionsRepositoryImpl,
    private val id: String,
) {
    /** @return Список учетных объектов проверки или пустой список, если API вернул `null`. */
    suspend operator fun invoke(): List<InspectionAccountingObjectRecordDto> {
        // API errors propagate to the caller here; only a null list is turned into an empty one.
        val response = repository.inspectionRecordsControllerApi.getAccountingObjectRecords(id)
        return response.list.orEmpty()
    }
}
