package ru.ixvelin.union.inspections.presentation.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The inspection to open; a null id opens the screen that creates a new one.
 */
@Parcelize
data class InspectionDetailsArguments(
    val id: String?,
) : Parcelable
