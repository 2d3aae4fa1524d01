/*
 * Builds task item rows from quick task domain objects and copies date header rows, field for
 * field, into document date rows. Optional text fields come out null when blank.
 */
@file:JvmName("QuickTaskViewKt")

package ru.ixvelin.union.quickTasks.presentation.view

import ru.ixvelin.union.documents.presentation.view.DocumentView
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.quickTasks.data.mapper.getQuickTaskInfoParams
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

/**
 * params keeps only AUTHOR entries, then adds the info params built from accountingObject.
 * executorName instead reads the full params list and takes the first RESPONSIBLE entry. A null
 * code becomes "" and a missing dateInsert becomes 0.
 */
fun QuickTaskDomain.toQuickTaskItemView(dateUi: String): QuickTaskView.QuickTaskItemView =
    QuickTaskView.QuickTaskItemView(
        id = id,
        number = code.orEmpty(),
        taskStatus = status,
        params = params.filter { it.type == ManualType.AUTHOR } + getQuickTaskInfoParams(
            accountingObject = accountingObject
        ),
        date = dateInsert ?: 0L,
        dateUi = dateUi,
        userInserted = userInserted,
        viewed = viewed,
        malfunctionSeverityId = malfunctionSeverityId,
        malfunctionSeverity = malfunctionSeverityName?.takeIf { it.isNotBlank() },
        priorityId = priority?.id,
        accountingObjectName = accountingObject?.run { title.ifEmpty { catalogItemName } }?.takeIf { it.isNotBlank() },
        locationName = locationName?.takeIf { it.isNotBlank() },
        executorName = params.find { it.type == ManualType.RESPONSIBLE }?.value?.takeIf { it.isNotBlank() },
    )

fun QuickTaskView.QuickTaskDateView.toDocumentDateView(): DocumentView.DocumentDateView =
    DocumentView.DocumentDateView(
        date = date,
        dayType = dayType,
        dateUi = dateUi
    )
