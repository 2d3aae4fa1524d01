/*
 * Holds two reusable composable lambdas for the routine task list. The first is a full-width row
 * with a centred spinner that a lazy list can show as one of its items. The second renders Content
 * with a single sample in-progress task and fixed positional arguments, so the screen can be
 * previewed without real data.
 */
package ru.ixvelin.union.routineTasks.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.routineTasks.domain.RoutineTaskStatus

/**
 * Because the lambdas are properties of an object, each one is created once when the object is
 * initialised and the same instance is reused wherever it is referenced.
 */
internal object ComposableSingletonsRoutineTasksScreenKt {
    /**
     * Typed as an extension on LazyItemScope so it can be passed directly as the content of a lazy
     * list item. The row fills the width with 16dp of vertical padding and centres its child
     * horizontally.
     */
    val loadingItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // No progress value is passed, so the indicator spins indefinitely rather than showing
            // a fraction.
            CircularProgressIndicator()
        }
    }

    // Sample content with a single task and no-op callbacks
    val contentPreview: @Composable () -> Unit = {
        Content(
            PaddingValues(),
            listOf(
                RoutineTaskView.RoutineTaskItemView(
                    id = "1",
                    name = "Техническое обслуживание",
                    number = "ЗН-001",
                    taskStatus = RoutineTaskStatus.IN_PROGRESS,
                    params = listOf(
                        ParamDomain(value = "Ноутбук", type = ManualType.ACCOUNTING_OBJECT),
                    ),
                    date = 0L,
                    dateUi = "Сегодня",
                    dateTo = null,
                    startDate = null,
                    executionDate = null,
                    workTypeName = null,
                    accountingObjectDomain = null,
                    dateInsert = null,
                    userInserted = null,
                    dateUpdate = null,
                    userUpdated = null,
                    employeeId = null,
                    repeatFrequencyId = null,
                    description = null,
                    balanceUnitId = null,
                    structuralUnitId = null,
                    responsibleId = null,
                    workTypeId = null,
                    workChecklistTemplateId = null,
                    hasFile = null,
                    repeatFrequencyLimitDate = null,
                    planningStatusId = null,
                    priorityId = null,
                    totalLaboriousness = null,
                    baseNomenclatureApplicationId = null,
                    baseNomenclatureApplicationCode = null,
                    baseNomenclatureApplicationCreationDate = null,
                )
            ),
            { },
            false,
            true,
            {},
            {},
            emptyList(),
        )
    }
}
