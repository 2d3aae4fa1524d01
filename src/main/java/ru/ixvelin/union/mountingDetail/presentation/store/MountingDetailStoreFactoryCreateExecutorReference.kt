package ru.ixvelin.union.mountingDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.Intent
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.Label
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore.State
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.Result

/**
 * Wraps createExecutor as a no-argument factory; each invoke calls createExecutor again on the
 * same receiver.
 */
internal class MountingDetailStoreFactoryCreateExecutorReference(
  private val receiver: MountingDetailStoreFactory,
) : Function0<Executor<Intent, Unit, State, Result, Label>> {
  public override operator fun invoke(): Executor<Intent, Unit, State, Result, Label> =
      receiver.createExecutor()
}
