package ru.ixvelin.union.design.components

/** Possible statuses of the accounting object card. */
enum class AccountingObjectCardStatus {
    /**
     * Declaration order sets each entry's ordinal and compareTo result, so reordering entries
     * changes both.
     */
    AVAILABLE,
    GIVEN,
    REVIEW,
    REPAIR,
    DECOMMISSIONED,
    TRANSIT,
    WRITTEN_OFF,
    RESERVED,
    FOUND,
    NOT_FOUND,
    NEW,
    UNKNOWN,
}
