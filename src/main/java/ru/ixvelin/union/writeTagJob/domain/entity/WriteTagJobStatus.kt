package ru.ixvelin.union.writeTagJob.domain.entity

/**
 * A write-tag job's status; each name is the statusId that the server sends and stores.
 */
enum class WriteTagJobStatus {
    CREATED,
    IN_PROGRESS,
    COMPLETED
}
