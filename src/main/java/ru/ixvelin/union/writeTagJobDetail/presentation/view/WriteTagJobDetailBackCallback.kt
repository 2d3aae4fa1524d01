/*
 * Turns a system back press into an OnBackClicked intent for the fragment's store, so the store
 * decides what back does.
 */
package ru.ixvelin.union.writeTagJobDetail.presentation.view

import androidx.activity.OnBackPressedCallback
import ru.ixvelin.union.writeTagJobDetail.presentation.store.WriteTagJobDetailStore

class WriteTagJobDetailBackCallback(private val fragment: WriteTagJobDetailComposeFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        fragment.accept(WriteTagJobDetailStore.Intent.OnBackClicked)
    }
}
