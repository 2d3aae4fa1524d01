package ru.ixvelin.union.writeTagJobDetail.presentation.store

/**
 * Создание байнда исполнителя side-effects для Mvikotlin store записи метки.
 */
internal class ExecutorFactoryReference(
    private val receiver: WriteTagJobDetailStoreFactory
) {

    /**
     * Each call creates a new inner executor bound to this factory.
     */
    operator fun invoke(): WriteTagJobDetailStoreFactory.WriteTagJobDetailExecutor =
        receiver.WriteTagJobDetailExecutor()

}
