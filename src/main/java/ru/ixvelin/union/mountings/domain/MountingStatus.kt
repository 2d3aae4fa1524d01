package ru.ixvelin.union.mountings.domain

/**
 * A mounting or dismounting document's status; each name is the statusId that the server sends.
 */
enum class MountingStatus {
    CREATED,
    COMPLETED
}
