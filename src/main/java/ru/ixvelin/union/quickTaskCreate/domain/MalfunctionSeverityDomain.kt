package ru.ixvelin.union.quickTaskCreate.domain

/** A malfunction severity that a new task may carry: the enum entry's id and name. */
data class MalfunctionSeverityDomain(
    val id: String,
    val name: String,
)
