package ru.ixvelin.union.quickTaskDetail.data

import com.example.union_sync_api.data.QuickTaskImageTypeSync
import ru.ixvelin.union.quickTaskDetail.domain.QuickTaskImageType

/**
 * The when is exhaustive, so a new QuickTaskImageType value won't compile until mapped here.
 */
internal fun QuickTaskImageType.toSyncType() = when (this) {
    QuickTaskImageType.BEFORE -> QuickTaskImageTypeSync.BEFORE
    QuickTaskImageType.AFTER -> QuickTaskImageTypeSync.AFTER
    QuickTaskImageType.FROM_ROUTINE_TASK -> QuickTaskImageTypeSync.FROM_ROUTINE_TASK
}
