/*
 * Defines a generic contract for storing one State value and reading it back.
 */
package com.pritatro.core.state

interface StateSaver<State> {

    fun save(state: State)
    fun restore(): State
}
