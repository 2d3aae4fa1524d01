/*
 * Sends every error string from the fragment's reader manager flow to a ZebraErrorsCollector.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

private suspend inline fun collectZebraErrors(fragment: InventoryCreateComposeFragment) =
    fragment.readerManager.zebraErrors.collect(ZebraErrorsCollector(fragment))
