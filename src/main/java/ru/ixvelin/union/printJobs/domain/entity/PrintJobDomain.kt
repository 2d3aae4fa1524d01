/*
 * Holds a print job's id, optional code and optional creation date.
 */
package ru.ixvelin.union.printJobs.domain.entity

data class PrintJobDomain(
    val id: String,
    val code: String?,
    val creationDate: Long?,
)
