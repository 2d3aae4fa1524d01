/*
 * Pairs a tab title with the composable content shown for it.
 */
package com.pritatro.ui

import androidx.compose.runtime.Composable

data class BaseTab(val title: String, val screen: @Composable () -> Unit = {})
