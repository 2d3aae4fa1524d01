/*
 * Declares a single compile-time Int constant for a preview top inset in dp.
 */
package com.pritatro.core.utils

const val previewTopInsetDp = 24
