/*
 * Holds two composable lambdas with a LazyItemScope receiver, meant as lazy-list items: one shows
 * an empty-list message and one a centered spinner. Because they are vals of an object, each
 * lambda is built once and the same instance is reused on every call.
 */
package ru.ixvelin.union.myAccountingObjects.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.R

object ComposableSingletons {
    // List item shown when there are no accounting objects
    val emptyStateLambda: @Composable LazyItemScope.() -> Unit =
        @Composable {
            // The text spans the full width with 16dp padding on all sides, and its message comes
            // from string resources.
            Text(
                stringResource(R.string.my_accounting_objects_is_empty),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }

    // List item with a centered loading indicator
    val progressLambda: @Composable LazyItemScope.() -> Unit =
        @Composable {
            // The row has only vertical padding, and the Center arrangement puts the single
            // indicator in the middle of the full-width row.
            Row(
                Modifier.fillMaxWidth().padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // No progress value is passed, so the indicator spins indefinitely.
                CircularProgressIndicator()
            }
        }
}
