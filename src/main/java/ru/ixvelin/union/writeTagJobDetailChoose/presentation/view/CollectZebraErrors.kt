package ru.ixvelin.union.writeTagJobDetailChoose.presentation.view

// Collects the reader's error flow; a shared flow never completes, so this suspends until cancelled.
internal suspend fun WriteTagJobDetailChooseFragment.collectZebraErrors() {
    with(readerManager.zebraErrors) {
        // this@collectZebraErrors is the fragment, because a bare this inside with is the flow.
        collect(ZebraErrorCollector(this@collectZebraErrors))
    }
}
