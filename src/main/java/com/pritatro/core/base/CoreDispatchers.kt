/*
 * IO, main and immediate-main dispatchers as interface properties with defaults that
 * implementations may override.
 */
package com.pritatro.core.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface CoreDispatchers {

    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    val ui: CoroutineDispatcher
        get() = Dispatchers.Main

    val uiImmediate: CoroutineDispatcher
        get() = Dispatchers.Main.immediate
}
