/*
 * Saves the chosen image through the image interactor and dispatches a Photos result with the
 * current photo paths plus the new file's absolute path.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

internal suspend fun QuickTasksCreateStoreFactory.QuickTaskCreateExecutor.saveImage(
  factory: QuickTasksCreateStoreFactory,
  intent: QuickTasksCreateStore.Intent.OnImageSelected,
  getState: () -> QuickTasksCreateStore.State,
) {
  val imageFile =
    factory.imageInteractor.saveImageFromContentUri(intent.uri).imageFile ?: return
  val path = imageFile.absolutePath ?: return
  // This copies the list, so the list held in the state is never changed in place.
  val newList: MutableList<String> = getState().photoPaths.toMutableList()

  newList.add(path)
  dispatch(QuickTasksCreateStoreFactory.Result.Photos(newList))
}
