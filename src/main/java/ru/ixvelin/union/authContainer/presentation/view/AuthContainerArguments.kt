/*
 * Parcelable holder for one back-button flag, implemented through Parcelize.
 */
package ru.ixvelin.union.authContainer.presentation.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthContainerArguments(
  val isShowBackButton:Boolean
): Parcelable
