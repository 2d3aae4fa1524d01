package com.example.union_sync_api.entity

/**
 * What a sync reports as it runs: the table it works on (by title or string resource) and the
 * number of items or files it imports and exports. isAllCount marks the total to expect rather
 * than a step of progress.
 */
sealed class SyncInfoType {
    data class TitleEvent(val title: String) : SyncInfoType()
    data class TitleResourceEvent(val titleId: Int, val syncDirection: SyncDirection) : SyncInfoType()
    data class ItemCountImport(val count: Long?, val isAllCount: Boolean = false) : SyncInfoType()
    data class ItemCountExport(val count: Long?, val isAllCount: Boolean = false) : SyncInfoType()
    data class FileCountImport(val count: Long?, val isAllCount: Boolean = false) : SyncInfoType()
    data class FileCountExport(val count: Long?, val isAllCount: Boolean = false) : SyncInfoType()
}
