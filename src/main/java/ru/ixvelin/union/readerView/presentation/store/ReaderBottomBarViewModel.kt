/*
 * Wraps the reader bottom bar store in a view model whose intent and label types are Nothing, so
 * only its state reaches the view.
 */
package ru.ixvelin.union.readerView.presentation.store

import com.pritatro.core.base.BaseViewModel

class ReaderBottomBarViewModel(
    store: ReaderBottomBarStore
) : BaseViewModel<Nothing, ReaderBottomBarStore.State, Nothing>(store)
