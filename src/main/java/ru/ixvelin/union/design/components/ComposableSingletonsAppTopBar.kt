/*
 * Declares eight empty composable lambdas, seven scoped to RowScope and one to ColumnScope, each a
 * single top-level instance that emits no UI.
 */
package ru.ixvelin.union.design.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Because these are top-level values, they can be passed as slot content repeatedly without
 * creating a new lambda on each recomposition.
 */
internal val appTopBarRowLambda1: @Composable RowScope.() -> Unit = {  }

internal val appTopBarRowLambda2: @Composable RowScope.() -> Unit = {  }

internal val appTopBarRowLambda3: @Composable RowScope.() -> Unit = {  }

internal val appTopBarColumnLambda: @Composable ColumnScope.() -> Unit = {  }

internal val appTopBarRowLambda4: @Composable RowScope.() -> Unit = {  }

internal val appTopBarRowLambda5: @Composable RowScope.() -> Unit = {  }

internal val appTopBarRowLambda6: @Composable RowScope.() -> Unit = {  }

internal val appTopBarRowLambda7: @Composable RowScope.() -> Unit = {  }
