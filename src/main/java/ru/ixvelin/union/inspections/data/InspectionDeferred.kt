/*
 * Fetches one inspection by id through the repository's inspections API and returns the DTO held
 * in the response's value.
 */
package ru.ixvelin.union.inspections.data

import org.openapitools.client.models.InspectionDto

private class InspectionDeferred(
    private val repository: InspectionsRepositoryImpl,
    private val id: String,
) {
    /** @return Карточка проверки из DTO-ответа API. */
    suspend operator fun invoke(): InspectionDto {
        // Callers get only the DTO, never the response wrapper.
        return repository.inspectionsControllerApi.getInspection(id).value
    }
}
