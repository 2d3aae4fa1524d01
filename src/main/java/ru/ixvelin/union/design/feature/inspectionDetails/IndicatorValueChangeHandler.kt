/*
 * Binds an indicator's id into a two-argument change callback, so a field only reports the new
 * string.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

internal class IndicatorValueChangeHandler(private val onValueChanged: (String, String) -> Unit, private val indicator: InspectionIndicatorUi) : (String) -> Unit {
    override fun invoke(newValue: String) {
        onValueChanged(indicator.id, newValue)
    }
}
