/*
 * Keeps quick tasks in memory, newest first; every method locks the instance, and getAll returns a
 * snapshot copy.
 */
package ru.ixvelin.union.quickTasks.data

import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

class QuickTaskLocalDataSource {

    private val tasks = mutableListOf<QuickTaskDomain>()

    @Synchronized
    fun add(task: QuickTaskDomain): QuickTaskDomain {
        tasks.add(0, task)
        return task
    }

    @Synchronized
    fun getAll(): List<QuickTaskDomain> {
        return tasks.toList()
    }

    @Synchronized
    fun getById(id: String): QuickTaskDomain? {
        return tasks.firstOrNull { task -> task.id == id }
    }
}
