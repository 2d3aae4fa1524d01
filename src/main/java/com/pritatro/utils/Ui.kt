/*
 * Converts integer sizes between dp and pixels using the system display density, truncating the
 * result toward zero.
 */
package com.pritatro.utils

import android.content.res.Resources

val Int.toPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.toDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
