/*
 * Two-value Parcelable enum carried as the type in InventoryContainerArguments.
 */
package ru.ixvelin.union.inventoryContainer.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class InventoryContainerType : Parcelable {
    INVENTORY_CREATE,
    INVENTORY,
}
