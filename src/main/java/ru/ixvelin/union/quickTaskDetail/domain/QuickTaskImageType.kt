/*
 * Three image categories that the repository's image calls use to tell a task's images apart.
 */
package ru.ixvelin.union.quickTaskDetail.domain

enum class QuickTaskImageType {
    BEFORE,
    AFTER,
    FROM_ROUTINE_TASK
}
