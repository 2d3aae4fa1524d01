/*
 * Holds an empty Box-scoped composable lambda as a single top-level instance.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal val accountingObjectCardLambda: @Composable BoxScope.() -> Unit =  {  }
