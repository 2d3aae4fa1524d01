/*
 * Declares an empty class with no members, state or behaviour.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.view

class InventoryAOScreenKtExternalSyntheticBackportWithForwarding0
