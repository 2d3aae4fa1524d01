package ru.ixvelin.union.blindInventoryAccountingObject.presentation.view

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

/**
 * Binds one unknown record to a click listener, giving a parameterless callback that passes that
 * same record on every call.
 */
internal class UnknownObjectClickAction(
    private val onClickObject: (BlindInventoryUnknownRecordEntity) -> Unit,
    private val item: BlindInventoryUnknownRecordEntity
) : () -> Unit {
    override fun invoke() {
        onClickObject(item)
    }
}
