/*
 * Immutable pair of top and bottom insets, both zero by default.
 */
package com.pritatro.core.base

data class AppInsets(
    val topInset: Int = 0,
    val bottomInset: Int = 0
)
