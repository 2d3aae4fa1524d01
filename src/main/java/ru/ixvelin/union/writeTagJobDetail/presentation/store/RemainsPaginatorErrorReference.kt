package ru.ixvelin.union.writeTagJobDetail.presentation.store

/**
 * Обработка ошибок пагинатора остатков ОУ.
 */
internal class RemainsPaginatorErrorReference(
    private val receiver: WriteTagJobDetailStoreFactory.WriteTagJobDetailExecutor
) {

    suspend operator fun invoke(e: Throwable) {
        // Errors go to the same executor handler as accounting objects paginator errors.
        receiver.handleError(e)
    }

}
