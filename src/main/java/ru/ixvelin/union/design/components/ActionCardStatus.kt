package ru.ixvelin.union.design.components

/** Possible statuses of an action card. */
enum class ActionCardStatus {
    /**
     * Entry order sets ordinal and natural ordering; insert new statuses with that in mind.
     */
    CREATED,
    COMPLETED,
    IN_PROGRESS,
    FORMING,
    WAITING,
    ACCEPTED,
    CANCELED,
    REJECTED,
    REVERSED,
    EXPIRED,
}
