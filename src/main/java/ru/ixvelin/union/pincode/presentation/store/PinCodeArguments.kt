/*
 * Wraps the PIN prompt type in a Parcelable so it can be passed as screen arguments.
 */
package ru.ixvelin.union.pincode.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.pincode.domain.entity.PinCodeType

@Parcelize
data class PinCodeArguments(
    val pinCodeType: PinCodeType,
) : Parcelable
