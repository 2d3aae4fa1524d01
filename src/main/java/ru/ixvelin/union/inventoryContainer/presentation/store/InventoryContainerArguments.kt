/*
 * Parcelable input for InventoryContainerStoreFactory, taken from the fragment args;
 * inventoryCreateDomain may be null, while type is always required.
 */
package ru.ixvelin.union.inventoryContainer.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.inventoryContainer.domain.InventoryContainerType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain

@Parcelize
data class InventoryContainerArguments(
    val inventoryCreateDomain: InventoryCreateDomain?,
    val type: InventoryContainerType,
) : Parcelable
