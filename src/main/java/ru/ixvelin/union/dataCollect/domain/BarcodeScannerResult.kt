package ru.ixvelin.union.dataCollect.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the camera barcode sheet hands back: the scanned barcode, or null when closed without one. */
@Parcelize
data class BarcodeScannerResult(val barcode: String?) : Parcelable
