package ru.ixvelin.union.writeTagJobDetail.presentation.store

/**
 * Обработка ошибок пагинатора ОУ.
 */
internal class PaginatorErrorReference(
    private val receiver: WriteTagJobDetailStoreFactory.WriteTagJobDetailExecutor
) {

    suspend operator fun invoke(e: Throwable) {
        // Errors go to the same executor handler as remains paginator errors.
        receiver.handleError(e)
    }

}
