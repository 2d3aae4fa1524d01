/*
 * Defines the task statuses, each with a string resource id, a fixed label, a background colour
 * and a text colour. The colours come from private file-level constants, so the palette is only
 * reachable through the enum constants.
 */
package ru.ixvelin.union.quickTasks.domain

import androidx.compose.ui.graphics.Color
import ru.ixvelin.union.R

/**
 * The colours are declared in background/text pairs, one pair per status, and each pair is used by
 * exactly one constant below.
 */
private val createdBackground = Color(0xFFEEF2FF)
private val createdText = Color(0xFF3B5BDB)

private val assignedBackground = Color(0xFFF1EEFF)
private val assignedText = Color(0xFF6A45FF)

private val inProgressBackground = Color(0xFFDCF3FB)
private val inProgressText = Color(0xFF0A7EA6)

private val completedBackground = Color(0xFFE6F6EC)
private val completedText = Color(0xFF128A4A)

private val closedBackground = Color(0xFFECEEF2)
private val closedText = Color(0xFF5B5B60)


private val rejectedBackground = Color(0xFFFFE4E4)
private val rejectedText = Color(0xFFC0201F)

/** Ids equal the constant names; the server sends them as statusId. */
enum class QuickTaskStatus(
    val textId: Int,
    val text: String,
    val backgroundColor: Color,
    val textColor: Color,
) {
    // The arguments run textId, text, background, then text colour; both colours are Color, so
    // swapping them would still compile while inverting the pair.
    CREATED(R.string.quick_task_status_created, "Создана", createdBackground, createdText),
    ASSIGNED(R.string.quick_task_status_assigned, "Назначена", assignedBackground, assignedText),
    IN_PROGRESS(R.string.quick_task_status_in_progress, "В работе", inProgressBackground, inProgressText),
    COMPLETED(R.string.quick_task_status_completed, "Выполнена", completedBackground, completedText),
    CLOSED(R.string.quick_task_status_closed, "Закрыта", closedBackground, closedText),
    REJECTED(R.string.quick_task_status_rejected, "Отклонена", rejectedBackground, rejectedText),
}
