/*
 * Shows one error string through the fragment's showToast; ZebraErrorCollector runs it on the main
 * dispatcher.
 */
package ru.ixvelin.union.searchEpcTag.presentation.view

internal class ZebraErrorToastBlock(
    private val fragment: SearchEpcTagComposeFragment,
    private val error: String
) {
    fun run() {
        fragment.showToast(error)
    }
}
