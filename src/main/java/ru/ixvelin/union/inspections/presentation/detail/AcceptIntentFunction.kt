/*
 * Function object that hands each store intent to the fragment's accept, so the fragment can be
 * passed wherever a plain intent callback is expected.
 */
package ru.ixvelin.union.inspections.presentation.detail

internal class AcceptIntentFunction(
    private val fragment: InspectionDetailsFragment,
) : (InspectionDetailsStore.Intent) -> Unit {
    override fun invoke(intent: InspectionDetailsStore.Intent) {
        fragment.accept(intent)
    }
}
