package ru.ixvelin.union.design.feature.accountingObjectToir

import androidx.compose.runtime.Composable

/**
 * Singleton-обёртки composable-лямбд из AccountingObjectToirContent.kt.
 */
internal object `ComposableSingletons$AccountingObjectToirContentKt` {
    /** Превью основной панели AccountingObjectToirContent. */
    internal val contentPreview: @Composable () -> Unit = {
        val model = AccountingObjectToirUiModel(
            listOf(
                ToirIndicatorUiModel(
                    typeCode = "counter",
                    title = "Наработка",
                    valueText = "240",
                    valueNumeric = 240.0,
                    unit = "ч",
                    progressRange = null,
                    minValue = 0.0,
                    maxValue = 600.0,
                    updatedAt = "23.10.2026",
                    status = ToirIndicatorStatusUi.NORMAL,
                    isEditable = true,
                    progress = 0.4f,
                    minLabel = "0 ч",
                    maxLabel = "360 ч",
                    maxLabelText = "600 ч",
                    history = listOf(
                        ToirHistoryUiModel(
                            id = "history",
                            date = "30.10.2026",
                            value = "240 ч",
                            eventTitle = "Сброс счётчика ТО",
                            eventDescription = "Первое ТО выполнено подрядчиком",
                            isMaintenanceReset = true
                        )
                    ),
                    isOverdue = true,
                    isMaintenanceCounter = true
                )
            ),
            listOf(
                ToirIndicatorUiModel(
                    typeCode = "indicator",
                    title = "Давление масла",
                    valueText = "42",
                    valueNumeric = 42.0,
                    unit = "бар",
                    progressRange = "10–40 бар",
                    minValue = 10.0,
                    maxValue = 40.0,
                    updatedAt = "23.10.2026",
                    status = ToirIndicatorStatusUi.DEVIATION,
                    isEditable = false
                )
            ),
            1,
            ToirMaintenanceUiModel(
                lastServiceDate = "26.10.2026",
                lastServiceAtWork = "4 812 м/ч",
                nextServiceDate = "26.01.2027",
                nextServiceAtWork = "5 632 м/ч"
            )
        )
        AccountingObjectToirContent(
            model,
            false,
            true,
            null,
            "",
            false,
            false,
            null,
            null,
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
            {}
        )
    }

    /** Превью диалога подтверждения сброса счётчика ТО. */
    internal val maintenanceResetDialogPreview: @Composable () -> Unit = {
        val model = ToirMaintenanceResetUiModel(
            "counter",
            1782115200000L,
            "4812",
            "моточасы",
            "ТО выполнено подрядчиком",
            "4380 моточасы",
            "4812 моточасы",
            "5632 моточасы",
            "820 моточасы",
            null,
            false,
            false
        )
        MaintenanceResetDialog(
            model = model,
            onServiceDateChange = {},
            onMechanicChange = {},
            onActualMeasureChange = {},
            onConfirm = {},
            onDismiss = {}
        )
    }

    /** Превью диалога отката сброса счётчика ТО. */
    internal val maintenanceRollbackDialogPreview: @Composable () -> Unit = {
        val model = ToirMaintenanceRollbackUiModel(
            counterTypeCode = "counter",
            serviceDateText = "20.10.2026",
            actualText = "4812 моточасы",
            counterUnit = "моточасы",
            previousActualText = "4380 моточасы",
            resetDateText = "10.10.2026",
            previousNextActualText = "5200 моточасы",
            hasRollbackTarget = true,
            hasOlderHistory = false,
            canDelete = false
        )
        MaintenanceRollbackDialog(
            model = model,
            onDelete = {},
            onDismiss = {}
        )
    }
}
