/*
 * Holds a source image's width and height and whether it is mirrored.
 */
package ru.ixvelin.union.barcodeScanner.domain

data class SourceInfo(
    val width: Int,
    val height: Int,
    val isImageFlipped: Boolean
)
