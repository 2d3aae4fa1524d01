/*
 * Parcelable wrapper that holds a SwitcherDomain as its result, with @Parcelize generating the
 * parcel code.
 */
package ru.ixvelin.union.switcher.presentation.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.ixvelin.union.switcher.domain.entity.SwitcherDomain

@Parcelize
data class SwitcherResult(
    val result: SwitcherDomain
) : Parcelable
