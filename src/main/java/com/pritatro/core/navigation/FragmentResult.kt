/*
 * Groups a result key, a bundle label, and a callback receiving a Parcelable.
 */
package com.pritatro.core.navigation

import android.os.Parcelable

data class FragmentResult(
    val resultCode: String,
    val resultLabel: String,
    val resultAction: (Parcelable) -> Unit
)
