package ru.ixvelin.union.transit.presentation.store

import kotlinx.coroutines.CoroutineScope
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus

/**
 * Coroutine body for a batch of scanned RFID tags. It records new tags and then adds or finds
 * their accounting objects.
 */
internal class RfidsAccountingObjectsLoader(
    private val rfids: List<String>,
    private val factory: TransitStoreFactory,
    private val existingRfids: List<String>,
    private val executor: TransitStoreFactory.TransitExecutor,
    private val getState: () -> TransitStore.State,
    private val documentStatus: DocumentStatus,
    private val accountingObjects: List<AccountingObjectDomain>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (rfids.isEmpty()) return

        val uniqueRfidsWithoutExisting = factory.rfidHandleManager.getUniqueRfidsByExist(
            rfids = rfids,
            existingRfids = existingRfids
        )
        // State is read now rather than from existingRfids, so tags recorded after launch are
        // kept.
        executor.dispatch(
            TransitStoreFactory.Result.ExistingRfids(
                getState().existingRfids + uniqueRfidsWithoutExisting
            )
        )

        // If no tag is new, there is no sound, no loading flag and no interactor call.
        if (uniqueRfidsWithoutExisting.isEmpty()) return

        factory.soundManager.playSound()
        executor.dispatch(TransitStoreFactory.Result.Loading(true))

        // В созданный или заполняемый документ ТО добавляются, в остальных случаях только ищутся по меткам
        val loadedAccountingObjects =
            if (documentStatus == DocumentStatus.CREATED || documentStatus == DocumentStatus.ON_FORMATION) {
                // All of rfids is passed here, not only the new ones. The same applies to the
                // search below.
                factory.transitInteractor.addAccountingObjectsByRfids(
                    visibleAccountingObjects = accountingObjects,
                    rfids = rfids
                )
            } else {
                factory.transitInteractor.findAccountingObjectsByRfids(
                    visibleAccountingObjects = accountingObjects,
                    rfids = rfids,
                )
            }
        // Loading is cleared before the objects are published. If either call above throws, this
        // line is not reached.
        executor.dispatch(TransitStoreFactory.Result.Loading(false))
        executor.dispatch(
            TransitStoreFactory.Result.AccountingObjects(loadedAccountingObjects)
        )
    }
}
