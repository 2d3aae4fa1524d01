package ru.ixvelin.union.accountingObjectDetail.presentation.store

/**
 * Сохраняет комментарий текущего объекта учёта через интерактор.
 * */
internal suspend fun AccountingObjectDetailStoreFactory.changeComment(
    getState: () -> AccountingObjectDetailStore.State,
) {
    val currentMode = getState().accountingObject

    // Sends the whole object read from state at call time, not only the comment.
    interactor.changeComment(currentMode)
}
