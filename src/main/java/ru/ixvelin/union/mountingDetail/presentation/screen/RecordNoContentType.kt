package ru.ixvelin.union.mountingDetail.presentation.screen

import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

private class RecordNoContentType(val items: List<MountingRecordDomain>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // The lookup still throws for an index outside items, even though the content type is
        // always null.
        items[p1]
        return null
    }
}
