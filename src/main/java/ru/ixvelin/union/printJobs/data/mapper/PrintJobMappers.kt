/*
 * Converts sync-layer print job entities into domain objects, copying id, code and creation date
 * and keeping list order.
 */
package ru.ixvelin.union.printJobs.data.mapper

import com.example.union_sync_api.entity.PrintJobSyncEntity
import ru.ixvelin.union.printJobs.domain.entity.PrintJobDomain

fun List<PrintJobSyncEntity>.toPrintJobDomains(): List<PrintJobDomain> = map { it.toDomain() }

private fun PrintJobSyncEntity.toDomain(): PrintJobDomain = PrintJobDomain(
    id = id,
    code = code,
    creationDate = creationDate
)
