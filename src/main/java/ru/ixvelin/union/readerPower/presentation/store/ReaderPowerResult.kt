/*
 * Parcelable result of the reader power sheet, carrying the chosen power.
 */
package ru.ixvelin.union.readerPower.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReaderPowerResult(val power: Int) : Parcelable
