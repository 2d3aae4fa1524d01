package ru.ixvelin.union.transit.presentation.store

internal class TransitExecutorExecuteIntent10(
    private val  intent: TransitStore.Intent,
    private val executor: TransitStoreFactory.TransitExecutor,
    private val factory: TransitStoreFactory,
    private val getState: () -> TransitStore.State){
    operator fun invoke() {

        (intent as TransitStore.Intent.OnAccountingObjectsSelected).accountingObjectsDomain.forEach {
            executor
                .dispatch(
                    TransitStoreFactory
                        .Result
                        .AccountingObjects(
                            accountingObjects = factory.documentCreateInteractor.addAccountingObject(
                                list = getState().accountingObjects,
                                item = it
                            )
                        )
                )
        }

    }
}
