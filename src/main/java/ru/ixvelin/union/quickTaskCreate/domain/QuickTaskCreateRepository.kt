/*
 * Contract for loading malfunction severities and saving a new quick task, returning the saved
 * task.
 */
package ru.ixvelin.union.quickTaskCreate.domain

import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

interface QuickTaskCreateRepository {
    suspend fun getMalfunctionSeverities(): List<MalfunctionSeverityDomain>
    suspend fun createQuickTask(quickTaskDomain: QuickTaskDomain): QuickTaskDomain
}
