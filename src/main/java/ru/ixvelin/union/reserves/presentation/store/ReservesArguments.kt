package ru.ixvelin.union.reserves.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The reserves list's navigation argument; the main menu opens the list with it and it carries
 * nothing.
 */
@Parcelize
class ReservesArguments : Parcelable
