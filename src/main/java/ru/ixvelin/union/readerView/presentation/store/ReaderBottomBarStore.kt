package ru.ixvelin.union.readerView.presentation.store

import com.arkivanov.mvikotlin.core.store.Store

/** Shows the reader's current RFID power beside the reading-mode button. */
interface ReaderBottomBarStore :
    Store<Nothing, ReaderBottomBarStore.State, Nothing> {

    data class State(
        val readerPower: Int? = null
    )
}
