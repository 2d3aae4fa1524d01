package ru.ixvelin.union.inspections.data

import org.openapitools.client.models.InspectionLocationRecordDto

private class LocationsDeferred(
    private val repository: InspectionsRepositoryImpl,
    private val id: String,
) {
    /** @return Список местоположений проверки или пустой список, если API вернул `null`. */
    suspend operator fun invoke(): List<InspectionLocationRecordDto> {
        // API errors reach the caller unchanged; only a null list becomes empty.
        val response = repository.inspectionRecordsControllerApi.getLocationRecords(id)
        return response.list.orEmpty()
    }
}
