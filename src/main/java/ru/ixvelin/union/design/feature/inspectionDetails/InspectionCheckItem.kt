/*
 * Renders one indicator row of a lazy list: it reads the indicator at the given index, works out
 * the edit flag and the caption, and passes them with the indicator's fields to
 * InspectionCheckField.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class InspectionCheckItem(
    private val items: List<InspectionIndicatorUi>,
    private val model: InspectionObjectCheckUi,
    private val canEdit: Boolean,
    private val onValueChanged: (String, String) -> Unit,
    private val fieldPadding: Modifier
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie in 0 until items.size, or this throws.
        val indicator = items[index]
        val value = indicator.value
        val name = indicator.name
        // True only when the model allows indicator edits and canEdit is also set.
        val required = model.indicatorsEditable && canEdit
        // Keyed on callback and indicator, so the handler is rebuilt only when one of them changes
        // or is unequal.
        val onValueChange = remember(onValueChanged, indicator) {
            IndicatorValueChangeHandler(onValueChanged, indicator)
        }
        val modifier = fieldPadding
        val unit = indicator.unit
        // Status and delta, skipping blank parts.
        val supportingText =
            listOf(indicator.status, indicator.delta)
                .filter { it.isNotBlank() }
                .joinToString(" · ")
        // The caption is "Low" for status "Low" with a blank delta, and empty when both are blank.
        InspectionCheckField(value, name, required, onValueChange, modifier, true, unit, supportingText)
    }
}
