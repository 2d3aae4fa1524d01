package ru.ixvelin.union.utils.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Gathers the values into lists, as a reader's burst of tags: a list goes out once it holds
 * [maxSize] values, or [maxMillis] after its first value, whichever comes first. With
 * [onlyUnique] a value already in the list is dropped.
 */
fun <T> Flow<T>.window(maxSize: Int, maxMillis: Long, onlyUnique: Boolean = false): Flow<List<T>> =
    channelFlow {
        val mutex = Mutex()
        val buffer = mutableListOf<T>()
        var timer: Job? = null

        suspend fun sendBuffer() {
            if (buffer.isNotEmpty()) {
                send(buffer.toList())
                buffer.clear()
            }
        }

        collect { value ->
            mutex.withLock {
                if (onlyUnique && value in buffer) return@withLock
                buffer += value
                if (buffer.size >= maxSize) {
                    timer?.cancel()
                    timer = null
                    sendBuffer()
                } else if (timer == null) {
                    timer = launch {
                        delay(maxMillis)
                        mutex.withLock {
                            timer = null
                            sendBuffer()
                        }
                    }
                }
            }
        }
        mutex.withLock {
            timer?.cancel()
            sendBuffer()
        }
    }
