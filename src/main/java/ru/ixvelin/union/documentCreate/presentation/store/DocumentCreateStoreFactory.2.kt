package ru.ixvelin.union.documentCreate.presentation.store

import kotlinx.coroutines.withContext
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission

private suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.loadDocumentCreate(
    factory: DocumentCreateStoreFactory,
    getState: () -> DocumentCreateStore.State,
) = with(factory) {
    val clientCode = systemSettingsRepository.getClient()
    // Both of these client codes count as the default client; only then is an initial operation
    // mode chosen below.
    val isDefaultClient = clientCode == "default" || clientCode == "highland"
    dispatch(DocumentCreateStoreFactory.Result.IsDefaultClient(isDefaultClient))

    // если используется внешнее bluetooth-устройство, проверяем считыватель
    if (moduleSettingsInteractor.getBluetoothDeviceEnabled()) {
        checkBluetoothReader()
    }

    dispatch(DocumentCreateStoreFactory.Result.Loading(true))

    val readMode = moduleSettingsInteractor.getDefaultReadingMode(true)
    dispatch(DocumentCreateStoreFactory.Result.ReadingMode(readMode))

    val canUpdate = unionPermissionsInteractor.canUpdate(UnionPermission.ALL_DOCUMENTS)
    val canCreate = unionPermissionsInteractor.canCreate(UnionPermission.ALL_DOCUMENTS)
    val isReceiverConfirmationRequired = unionPermissionsInteractor
        .canRequireReceiverConfirmation(UnionPermission.ALL_DOCUMENTS)

    dispatch(DocumentCreateStoreFactory.Result.CanUpdate(canUpdate))
    dispatch(DocumentCreateStoreFactory.Result.CanCreate(canCreate))
    dispatch(DocumentCreateStoreFactory.Result.IsReceiverConfirmationRequired(isReceiverConfirmationRequired))

    catchException {
        val document = documentCreateArguments.document
        // The document is fetched only when it exists and has an id; otherwise the one already in
        // state is used.
        val chosenDocument: DocumentDomain? = if (document.isDocumentExists) {
            document.id?.let { documentId -> documentCreateInteractor.getDocumentById(documentId) }
        } else {
            null
        }
        val detailedDocument = chosenDocument ?: getState().document

        if (isDefaultClient) {
            dispatch(
                DocumentCreateStoreFactory.Result.SelectOperationMode(
                    operationMode = getInitialOperationMode(detailedDocument)
                )
            )
        }

        dispatch(
            DocumentCreateStoreFactory.Result.SelectReturnDirection(
                returnDirection = getInitialReturnDirection(detailedDocument)
            )
        )

        val isDocumentChangeEnabled = canEditDocument(
            document = detailedDocument,
            isCanCreate = canCreate,
            isCanUpdate = canUpdate,
            isReceiverConfirmationRequired = isReceiverConfirmationRequired
        )

        dispatch(DocumentCreateStoreFactory.Result.IsDocumentChangeEnabled(isDocumentChangeEnabled))

        // Only a freshly fetched document is marked viewed. The server call runs only when viewed
        // is false, not null, but the dispatched copy is always set to viewed.
        chosenDocument?.let { documentDomain ->
            if (documentDomain.viewed == false)
                documentDomain.id?.let { documentId ->
                    documentCreateInteractor.markAsViewed(documentId)
                }

            val viewedDocument = documentDomain.copy(viewed = true)

            dispatch(
                DocumentCreateStoreFactory.Result.Document(
                    document = viewedDocument
                )
            )
        }

        val isCanDelete = canDeleteAccountingObject(
            document = detailedDocument,
            isCanCreate = canCreate,
            isCanUpdate = canUpdate,
            isReceiverConfirmationRequired = isReceiverConfirmationRequired
        )

        dispatch(DocumentCreateStoreFactory.Result.CanDelete(isCanDelete))
        // Params and mode are read from the current state, not from detailedDocument.
        changeParams(
            params = getState().document.params,
            documentType = getState().document.documentType,
            operationMode = getState().operationMode?.name,
            stateProvider = getState
        )

        // Falls back to the accounting objects passed in the arguments when nothing was fetched.
        val accountingObjects = chosenDocument?.accountingObjects ?: document.accountingObjects
        dispatch(DocumentCreateStoreFactory.Result.AccountingObjects(accountingObjects))

        // Compared by name; a null operation mode also leads to the return-exploiting change.
        if (getState().operationMode?.name != OperationMode.ForCounterpartyMode().name)
            tryChangeReturnExploiting(getState)
    }

    // Sits outside catchException, after the block returns.
    dispatch(DocumentCreateStoreFactory.Result.Loading(false))

    // Изменение трансмиттер пауэра
    withContext(coreDispatchers.io) {
        // The same power value goes to both the reader and the scanner.
        val temp = moduleSettingsInteractor.getReaderPower()
        readerManager.changeRfidPower(temp)
        scannerManager.changeRfidPower(temp)
    }
}
