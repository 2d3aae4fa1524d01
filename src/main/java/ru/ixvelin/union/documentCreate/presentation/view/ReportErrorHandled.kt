package ru.ixvelin.union.documentCreate.presentation.view

import ru.ixvelin.union.documentCreate.presentation.store.DocumentCreateStore

/**
 * Сообщает хранилищу о том, что ошибка была обработана.
 *
 * @param throwable Ошибка.
 */
internal fun DocumentCreateComposeFragment.reportErrorHandled(throwable: Throwable) {
    // Tells the store that this throwable has already been handled.
    accept(DocumentCreateStore.Intent.OnErrorHandled(throwable))
}
