package ru.ixvelin.union.inventories.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The inventory list's navigation argument from the main menu; the list reads its inventories from
 * the server or the synced data.
 */
@Parcelize
class InventoriesArguments : Parcelable
