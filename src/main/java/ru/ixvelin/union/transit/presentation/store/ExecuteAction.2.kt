package ru.ixvelin.union.transit.presentation.store

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

import ru.ixvelin.union.documents.data.mapper.getParamsByTransit
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.syncSettings.data.toTransitSystemSettingsSyncEntity
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

internal suspend fun TransitStoreFactory.executeAction(
    executor: TransitStoreFactory.TransitExecutor,
    getState: () -> TransitStore.State
) {
    val isOnlineMode = withContext(coreDispatchers.io) {
        systemSettingsRepository.getOnlineMode()
    }

    executor.dispatch(
        TransitStoreFactory.Result.OnlineMode(isOnlineMode)
    )

    val readingMode = moduleSettingsInteractor.getDefaultReadingMode(true)
    executor.dispatch(
        TransitStoreFactory.Result.ReadingMode(readingMode)
    )

    withContext(coreDispatchers.io) {
        saveReadingMode()
    }

    executor.dispatch(
        TransitStoreFactory.Result.Loading(true)
    )

    val canUpdate = unionPermissionsInteractor.canUpdate(UnionPermission.TRANSIT)

    executor.dispatch(
        TransitStoreFactory.Result.CanUpdate(canUpdate)
    )

    val canCreate = unionPermissionsInteractor.canCreate(UnionPermission.TRANSIT)

    executor.dispatch(
        TransitStoreFactory.Result.CanCreate(canCreate)
    )

    val transit = transitArguments.transit

    // A document flagged as existing but with a null id is treated as new.
    val localTransit = if (transit.isDocumentExists) {
        transit.id?.let {
            transitInteractor.getTransitById(it)
        }
    } else null

    // Reads canCreate and canUpdate back from state, so the CanUpdate and CanCreate dispatches
    // above must come first.
    val isDocumentChangeEnabled = if (localTransit == null) {
        getState().canCreate
    } else getState().canUpdate && localTransit.documentStatus != DocumentStatus.COMPLETED

    executor.dispatch(
        TransitStoreFactory.Result.IsDocumentChangeEnabled(isDocumentChangeEnabled)
    )

    if (localTransit != null) {
        executor.dispatch(
            TransitStoreFactory.Result.Transit(localTransit)
        )
        val destination = localTransit.transitDestination
        executor.dispatch(
            TransitStoreFactory.Result.Destination(destination)
        )
    }

    // A new document starts with an empty list.
    val accountingObjects = localTransit?.accountingObjects.orEmpty()
    executor.dispatch(
        TransitStoreFactory.Result.AccountingObjects(accountingObjects)
    )

    val params = localTransit?.params ?: run {
        selectParamsInteractor.getInitialDocumentParams(
            getParamsByTransit(
                transitSystemSettings = systemSettingsRepository.getTransitSystemSettings()?.toTransitSystemSettingsSyncEntity()
            )
        )
    }
    executor.dispatch(
        TransitStoreFactory.Result.Params(params)
    )

    // For a new document, params go through changeParams with the same old and new values, and the
    // result replaces the Params dispatched above.
    if (localTransit == null) {
        documentCreateInteractor.changeParams(params, params, DocumentTypeDomain.TRANSIT).let {
            executor.dispatch(
                TransitStoreFactory.Result.Params(it)
            )
        }
    }

    executor.dispatch(
        TransitStoreFactory.Result.Loading(false)
    )

    // collectLatest cancels handling of the previous intent when a new one arrives. State is read
    // again on each intent, so the latest accounting objects and status are used.
    intentHandler.intentFlow.collectLatest { intent ->
        val nfcData = nfcReaderInteractor.getNfcData(intent)
        executor.handleNewNfc(
            nfcData,
            getState().accountingObjects,
            getState().transit.documentStatus
        )
    }
    // Reached only if intentFlow completes, which is treated as an error.
    throw IllegalStateException("SharedFlow never completes, this call should never return.")
}
