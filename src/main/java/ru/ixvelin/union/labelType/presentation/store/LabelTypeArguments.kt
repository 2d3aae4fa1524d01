package ru.ixvelin.union.labelType.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The label type list's navigation argument; the list reads its label types from the server or the
 * synced data.
 */
@Parcelize
class LabelTypeArguments : Parcelable
