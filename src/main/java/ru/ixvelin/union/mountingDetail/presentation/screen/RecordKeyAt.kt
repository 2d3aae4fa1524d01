package ru.ixvelin.union.mountingDetail.presentation.screen

import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

/**
 * Unlike the param key, this key receives the index as well as the record.
 */
private class RecordKeyAt(
    val key: (Int, MountingRecordDomain) -> Any,
    val items: List<MountingRecordDomain>
) : (Int) -> Any {
    override fun invoke(p1: Int): Any = key(p1, items[p1])
}
