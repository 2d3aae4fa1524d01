/*
 * Holds one location as a Parcelable value so it can pass through Android bundles; the four
 * trailing fields default to null.
 */
package ru.ixvelin.union.location.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationDomain(
    val id: String,
    val value: String,
    val type: String,
    val locationTypeId: String,
    val cancel: Boolean? = null,
    val rfid: String? = null,
    val barcode: String? = null,
    val nfc: String? = null
) : Parcelable
