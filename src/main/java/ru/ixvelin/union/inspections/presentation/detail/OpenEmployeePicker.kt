/*
 * Fetches the employee list for the picker and dispatches it; unlike location options, no loading
 * flag is dispatched around the call.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal suspend fun InspectionDetailsStoreFactory.ExecutorImpl.openEmployeePicker(
    factory: InspectionDetailsStoreFactory,
) {
    val employees = factory.inspectionsInteractor.getEmployees("")
    dispatchResult(InspectionDetailsStoreFactory.Result.Employees(employees))
}
