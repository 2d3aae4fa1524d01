package ru.ixvelin.union.dismountingDetail.domain

import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

/**
 * Records without an accounting object are always kept.
 */
internal fun deleteRecord(
    mountingRecords: List<MountingRecordDomain>,
    accountingObjectId: String
) = mountingRecords.filter { it.accountingObject?.id != accountingObjectId }
