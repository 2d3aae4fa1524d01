package ru.ixvelin.union.dismountingDetail.presentation.screen

/**
 * Подписывается на ошибки Zebra-ридера и передаёт каждую коллектору фрагмента.
 */
internal suspend fun observeZebraErrors(fragment: DismountingDetailFragment) {
    // Suspends until zebraErrors completes or the calling coroutine is cancelled.
    fragment.readerManager.zebraErrors.collect(ZebraErrorsCollector(fragment))
}
