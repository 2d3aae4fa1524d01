package ru.ixvelin.union.documents.presentation.store

import ru.ixvelin.union.documents.domain.entity.DocumentDomain

/**
 * Данный класс описывает в себе обновление документа в списке
 *
 * Поля:
 * @param factory DocumentStoreFactory - фабрика стора документов
 * @param document DocumentDomain - обновляемый документ
 * @param getState () -> DocumentStore.State - функция получения состояния DocumentStore
 * @param executor DocumentStoreFactory.DocumentExecutor - исполнитель DocumentStore
 */
internal class DocumentUpdateInListAction(
    private val factory: DocumentStoreFactory,
    private val document: DocumentDomain,
    private val getState: () -> DocumentStore.State,
    private val executor: DocumentStoreFactory.DocumentExecutor
) {
    /**
     * Обновляет документ в списке текущего состояния и передаёт полученный список исполнителю
     */
    suspend operator fun invoke() {
        // The state is read through getState when the action runs, not when it is built, so the
        // interactor gets the current list, and its result is dispatched whole as
        // Result.Documents.
        executor.dispatch(
            DocumentStoreFactory.Result.Documents(
                factory.documentInteractor.updateDocumentInList(
                    document,
                    getState().documents
                )
            )
        )
    }
}
