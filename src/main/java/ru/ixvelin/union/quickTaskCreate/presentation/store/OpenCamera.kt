/*
 * Gets a temporary file URI from the image interactor and publishes an OpenCamera label that
 * carries it.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

internal suspend fun       QuickTasksCreateStoreFactory.QuickTaskCreateExecutor.openCamera(
  factory: QuickTasksCreateStoreFactory
) {
  val photoUri = factory.imageInteractor.getTmpFileUri()
  publish(QuickTasksCreateStore.Label.OpenCamera(photoUri))
}
