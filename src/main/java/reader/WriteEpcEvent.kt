/*
 * Write-EPC outcomes with an optional message; the single failure entry carries none.
 */
package reader

enum class WriteEpcEvent(val message: String?) {
    FAILED_WRITE_EPC(null)
}
