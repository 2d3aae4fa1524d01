/*
 * Holds one print job's details; every field except id may be null.
 */
package ru.ixvelin.union.printJobDetail.domain.entity

data class PrintJobDetailDomain(
    val id: String,
    val code: String?,
    val description: String?,
    val creationDate: Long?,
    val printObjectType: PrintObjectType?,
    val printTemplateSettings: PrintTemplateSettingsDomain?,
)
