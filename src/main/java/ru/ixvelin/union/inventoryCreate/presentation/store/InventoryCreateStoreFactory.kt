/*
 * Private inline extension helpers on the executor each handle one store intent: they cast the
 * general intent to the subtype they expect, then dispatch results, publish labels or pass work to
 * executor methods. The getState lambdas are marked noinline so they can be handed on to executor
 * methods that read state later. Callers must pass an intent of the matching subtype, because each
 * `as` cast throws ClassCastException otherwise.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.manual.filterByValueNotEmpty

private suspend inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.nomenclatureCountChanged(
    intent: InventoryCreateStore.Intent,
    noinline getState: () -> InventoryCreateStore.State,
) = onInventoryNomenclatureCountChanged(
    (intent as InventoryCreateStore.Intent.OnInventoryNomenclatureCountChanged).result, getState
)

/**
 * Reads the search flag and dialog type at the moment of the click, and also passes getState so
 * onBackClicked can read state again later.
 */
private suspend inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.backClicked(
    noinline getState: () -> InventoryCreateStore.State,
) = onBackClicked(
    getState().isShowSearch, getState().dialogType, getState
)

private inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.bondedDevicesChanged(
    intent: InventoryCreateStore.Intent,
    factory: InventoryCreateStoreFactory
) {
    val bondedDevices = (intent as InventoryCreateStore.Intent.OnBondedDevicesChanged).bondedDevices
    // An empty list gives the no-devices message; otherwise only the first bonded device is named,
    // appended to the resource text and followed by "...".
    if (bondedDevices.isEmpty()) publish(
        InventoryCreateStore.Label.ShowMessage(
            factory.errorInteractor.getMessageByResId(R.string.no_available_bluetooth_devices)
        )
    ) else publish(
        InventoryCreateStore.Label.ShowMessage(
            factory.errorInteractor.getMessageByResId(R.string.try_to_connect_to) +
                    bondedDevices.first().name + "..."
        )
    )
}

/**
 * FilterApplied is true when at least one param keeps a non-empty value after
 * filterByValueNotEmpty, while Filter stores the params unfiltered.
 */
private suspend inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.filterResult(
    intent: InventoryCreateStore.Intent,
    noinline getState: () -> InventoryCreateStore.State,
) = dispatch(
    InventoryCreateStoreFactory.Result.FilterApplied(
        filterByValueNotEmpty(
            (intent as InventoryCreateStore.Intent.OnFilterResult).params
        ).isNotEmpty()
    )
).also {
    dispatch(
        InventoryCreateStoreFactory.Result.Filter(
            (intent as InventoryCreateStore.Intent.OnFilterResult).params
        )
    )
    // Runs after both dispatches so it can see the new filter through getState.
    filteredAOlist(getState)
}

private suspend inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.accountingObjectClicked(
    intent: InventoryCreateStore.Intent
) = publish(
    InventoryCreateStore.Label.ShowInventoryChoose(
        (intent as InventoryCreateStore.Intent.OnAccountingObjectClicked).accountingObject,
        null
    )
)

private suspend inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.dropped(
    noinline getState: () -> InventoryCreateStore.State
) = drop(getState)

/**
 * Negates the current flag, so each intent flips hide-found, then rebuilds the UI list from the
 * updated state.
 */
private suspend inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.hideFoundToggled(
    noinline getState: () -> InventoryCreateStore.State
) = dispatch(
    InventoryCreateStoreFactory.Result.HideFoundedAccountingObjects(
        !getState().isHideFoundAccountingObjects
    )
).also { updateUiAccountingObjects(getState) }

private suspend inline fun InventoryCreateStoreFactory.InventoryCreateExecutor.inventoryDataUpdated(
    noinline getState: () -> InventoryCreateStore.State
) = updateInventoryData(getState)
