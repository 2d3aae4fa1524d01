package ru.ixvelin.union.labelType.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The list's navigation argument; the main menu opens the list with it and it carries nothing.
 */
@Parcelize
class LabelTypeArguments : Parcelable
