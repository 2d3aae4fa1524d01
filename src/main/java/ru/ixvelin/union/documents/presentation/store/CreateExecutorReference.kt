package ru.ixvelin.union.documents.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

/**
 * Данный класс описывает в себе ссылку на создание исполнителя стора
 *
 * Поля:
 * @param receiver DocumentStoreFactory - фабрика стора документов
 */
internal class CreateExecutorReference(
    private val receiver: DocumentStoreFactory
) : () -> Executor<DocumentStore.Intent, Unit, DocumentStore.State, DocumentStoreFactory.Result, DocumentStore.Label> {
    /**
     * Создаёт исполнитель стора через [DocumentStoreFactory.createExecutor]
     */
    override operator fun invoke() = receiver.createExecutor()
}
