/*
 * Asks the interactor to reverse the inspection with this id and returns the resulting document.
 */
package ru.ixvelin.union.inspections.presentation.detail

import ru.ixvelin.union.inspections.domain.InspectionDocumentDomain

internal suspend fun runReverseInspection(
    factory: InspectionDetailsStoreFactory,
    inspectionId: String,
): InspectionDocumentDomain = factory.inspectionsInteractor.reverseInspection(inspectionId)
