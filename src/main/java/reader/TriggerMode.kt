/*
 * The two trigger states, pressed and released, held as singleton objects.
 */
package reader

sealed class TriggerMode {
    object Pressed : TriggerMode()
    object Released : TriggerMode()
}
