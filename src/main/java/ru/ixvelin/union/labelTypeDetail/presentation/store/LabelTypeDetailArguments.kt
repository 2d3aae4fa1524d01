/*
 * Navigation argument that carries the id of the label type to show.
 */
package ru.ixvelin.union.labelTypeDetail.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LabelTypeDetailArguments(val id: String) : Parcelable
