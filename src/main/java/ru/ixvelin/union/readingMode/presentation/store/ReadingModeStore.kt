/*
 * Declares the contract of the reading-mode sheet: the tabs it offers and which one is picked, the
 * taps the sheet sends in, and the labels that close it or open reader power. Two labels close the
 * sheet carrying a result, either the newly chosen mode or a manual scan value with its mode.
 * Their distinct result code and label strings keep the two results apart for the screen that
 * receives them.
 */
package ru.ixvelin.union.readingMode.presentation.store

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import com.pritatro.core.navigation.ShowBottomSheetNavigationLabel
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.readerPower.presentation.view.ReaderPowerComposeFragment

interface ReadingModeStore :
    Store<ReadingModeStore.Intent, ReadingModeStore.State, ReadingModeStore.Label> {

    /**
     * The tabs are every read mode except NONE, in declaration order. The RFID tab is only a
     * default, because the store replaces it with the reader's current mode as soon as it starts.
     */
    data class State(
        val tabs: List<ReadMode> = ReadMode.entries - ReadMode.NONE,
        val selectedTab: ReadMode = ReadMode.RFID,
        val isManualInputShown: Boolean = false
    )

    sealed class Intent {
        class OnReadingModeTabClicked(val readingMode: ReadMode) : Intent()
        data object OnSettingsClicked : Intent()
        data object OnManualInputClicked : Intent()
        class OnManualInputApplied(val scanData: String) : Intent()
        data object OnManualInputDismissed : Intent()
        data object OnBackClicked : Intent()
    }

    sealed class Label {
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel

        data object GoBack : Label(), GoBackNavigationLabel

        class ReadingModeChanged(override val result: ReadMode) : Label(), GoBackNavigationLabel {
            override val resultCode: String
                get() = "reading mode tab result code"
            override val resultLabel: String
                get() = "reading mode tab result label"
        }

        class ManualInput(override val result: ReadingModeResult) : Label(), GoBackNavigationLabel {
            override val resultCode: String
                get() = "reading mode manual result code"
            override val resultLabel: String
                get() = "reading mode manual result label"
        }

        data object ShowReaderPower : Label(), ShowBottomSheetNavigationLabel {
            override val arguments: Bundle
                get() = bundleOf()
            override val containerId: Int
                get() = R.id.mainActivityNavHostFragment
            /**
             * The getter builds a new fragment on each read, with an empty bundle, placed in the
             * main activity's nav host container.
             */
            override val fragment: Fragment
                get() = ReaderPowerComposeFragment()
        }
    }
}
