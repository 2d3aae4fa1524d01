/*
 * Launches trigger-press observation and proximity collection as two sibling coroutines in the
 * caller's scope, so neither waits for the other and both stop with the scope.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScanningScopeBlock(
    private val fragment: SearchEpcTagComposeFragment
) {
    fun run(scope: CoroutineScope) {
        scope.launch { TriggerPressCollectorBlock(fragment).run() }
        scope.launch { ProximityCollectBlock(fragment).run() }
    }
}
