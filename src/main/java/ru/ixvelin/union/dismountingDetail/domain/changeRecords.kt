package ru.ixvelin.union.dismountingDetail.domain

import com.example.union_sync_impl.utils.getServerFormatFromMillis
import java.util.UUID
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

// Builds new records only for accounting objects that have no record yet
internal suspend fun DismountingDetailInteractor.changeRecords(
    records: List<MountingRecordDomain>,
    accountingObjects: List<AccountingObjectDomain>,
    dismountingId: String
): List<MountingRecordDomain> {
    // Records without an accounting object add null here.
    val ids = records.map { it.accountingObject?.id }
    val filtered = accountingObjects.filterNot { it.id in ids }
    if (filtered.isEmpty()) return listOf()
    // One timestamp for the whole batch, so all new records share createdAt and updatedAt.
    val time = System.currentTimeMillis()
    val added = filtered.map {
        MountingRecordDomain(
            id = UUID.randomUUID().toString(),
            createdAt = time.getServerFormatFromMillis(),
            updatedAt = time.getServerFormatFromMillis(),
            it.catalogItemName,
            createdBy = authMainInteractor.getLogin(),
            updatedBy = authMainInteractor.getLogin(),
            catalogItem = it.catalogItemName,
            mounting = dismountingId,
            accountingObject = it
        )
    }
    // Only the new records are returned; the input records are not included.
    return added
}
