package com.pritatro.core.state

class InMemoryStateSaver<State> : StateSaver<State> {

    /**
     * Holds only the latest saved state; each save replaces the previous one.
     */
    private var state: State? = null

    override fun save(state: State) {
        this.state = state
    }

    // Returns null (unchecked) when nothing has been saved yet
    @Suppress("UNCHECKED_CAST")
    override fun restore(): State =
        state as State

}
