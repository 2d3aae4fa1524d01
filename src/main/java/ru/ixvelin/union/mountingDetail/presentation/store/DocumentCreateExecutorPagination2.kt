package ru.ixvelin.union.mountingDetail.presentation.store

import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory.DocumentCreateExecutor

private class DocumentCreateExecutorPagination2(
private val executor: DocumentCreateExecutor
) : suspend (Throwable) -> Unit {
  /**
   * Pagination failures share the executor's common error handling.
   */
  public override suspend operator fun invoke(error: Throwable) {
    executor.handleError(error)
  }
}
