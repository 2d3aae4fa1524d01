/*
 * Signals one InspectionValidationError; it is built with no message, so the reason lives only in
 * validationError.
 */
package ru.ixvelin.union.inspections.domain

class InspectionValidationException(
    val validationError: InspectionValidationError,
) : IllegalArgumentException()
