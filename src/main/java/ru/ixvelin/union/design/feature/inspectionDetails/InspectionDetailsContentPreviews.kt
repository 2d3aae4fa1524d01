/*
 * Renders InspectionDetailsContent with a fixed sample state and no-op callbacks, so the screen
 * layout can be viewed without real data or a view model. The sample state is a private top-level
 * value built once and shared by the preview.
 */
package ru.ixvelin.union.design.feature.inspectionDetails

import androidx.compose.runtime.Composable
import ru.ixvelin.union.design.components.ReadingModeSelector
import ru.ixvelin.union.design.feature.inspectionList.InspectionStatusStyle

@Composable
private fun InspectionDetailsContentPreview() {
    // Only ui is named, so each empty lambda fills the next callback parameter by position; the
    // one two-argument lambda and the trailing content slot must stay in line with the function's
    // parameter order.
    InspectionDetailsContent(
        ui = SampleInspectionDetailsUi,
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
        { _, _ -> },
    ) { ReadingModeSelector(label = "RFID 5", onClick = {}) }
}

/**
 * The first, unnamed argument fills the first constructor parameter, and the rest are named; one
 * accounting object and one location give each list a single row.
 */
private val SampleInspectionDetailsUi = InspectionDetailsUi(
    "ОБ-000021",
    dateMetadata = "02.07.2026 · 08:30",
    statusText = "В работе",
    statusStyle = InspectionStatusStyle.IN_PROGRESS,
    name =
        "Обход в цехе №3, визуальная проверка станков",
    executorName = "Смирнов Игорь Олегович",
    accountingObjects =
        listOf(
            InspectionObjectUi(
                id = "1",
                name = "Насос центробежный",
                inventoryNumber = "000123",
                factoryNumber = "SN-42",
                status = "Не проверен",
                progress = "3 из 5",
            ),
        ),
    locations =
        listOf(
            InspectionLocationUi(id = "1", name = "Корпус А › Цех №3"),
        ),
)
