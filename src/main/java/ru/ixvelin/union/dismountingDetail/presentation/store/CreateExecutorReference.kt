package ru.ixvelin.union.dismountingDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore.Intent
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore.Label
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore.State
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory.Result

/**
 * Lets the factory be passed where an executor-producing function is expected; each call delegates
 * to factory.createExecutor().
 */
internal class CreateExecutorReference(private val factory: DismountingDetailStoreFactory)
    : () -> Executor<Intent, Unit, State, Result, Label> {
    override fun invoke() = factory.createExecutor()
}
