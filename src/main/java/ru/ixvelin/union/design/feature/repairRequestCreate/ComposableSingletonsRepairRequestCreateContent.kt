/*
 * Holds two fixed composable lambdas that render sample content for the repair request creation
 * screen. The second fills the form with sample creator and field values. It passes an empty
 * lambda for each positional callback, so no action does anything. It also hands the first lambda
 * to RepairRequestCreateContent as its trailing (String, Modifier) content slot.
 */
package ru.ixvelin.union.design.feature.repairRequestCreate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.ixvelin.union.design.theme.AppTheme

/**
 * Both members are plain vals, so each lambda is built once and every caller shares the same
 * instance.
 */
internal object ComposableSingletonsRepairRequestCreateContent {

    // Placeholder content: shows the path centred on the separator colour.
    val lambda1846798822Design: @Composable (String, Modifier) -> Unit =
        { path: String, modifier: Modifier ->
            Box(
                modifier = modifier.background(AppTheme.colors.separator),
                contentAlignment = Alignment.Center
            ) {
                // The path string is shown as it is, with no formatting and no check for being
                // empty.
                Text(
                    text = path,
                    color = AppTheme.colors.textMuted
                )
            }
        }

    /**
     * The single severity option is marked true, and its label matches the severity argument, so
     * the picker data agrees with the chosen value. The place is null, and its options list is
     * empty.
     */
    val lambda301761096Design: @Composable () -> Unit =
        {
            val creator = RepairRequestCreatorUi(
                employee = "Иванов Иван Сергеевич",
                organization = "ООО «Юнион-Пром»",
                department = "ИТ-отдел"
            )
            RepairRequestCreateContent(
                creator = creator,
                device = "Ноутбук Lenovo ThinkPad T14",
                place = null,
                severity = "Полный отказ",
                description = "Не включается после перепада напряжения",
                photos = listOf("1","2"),
                isPlacePickerOpen = false,
                placeSearch = "",
                placeOptions = listOf(),
                isPlaceLoading = false,
                severityOptions = listOf(RepairRequestSeverityItemUi("COMPLETE_FAILURE", "Полный отказ", true)),
                isSeverityPickerOpen = false,
                isSubmitLoading = false,
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                {},
                lambda1846798822Design
            )
        }
}
