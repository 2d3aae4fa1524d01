/*
 * Outcome sent back through the store's GoBack label, with an optional document id.
 */
package ru.ixvelin.union.pincode.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PinCodeResult(
    val isSuccess: Boolean,
    val documentId: String? = null,
): Parcelable
