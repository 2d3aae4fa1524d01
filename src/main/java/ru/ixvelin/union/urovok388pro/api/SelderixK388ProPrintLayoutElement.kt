/*
 * Describes one label element: its kind, content, position and size, plus optional font, row
 * limit, scaling and rotation.
 */
package ru.ixvelin.union.urovok388pro.api

data class SelderixK388ProPrintLayoutElement(
    val type: SelderixK388ProPrintElementType,
    val value: String,
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val interpolate: Boolean = true,
    val fontFamily: String? = null,
    val fontStyle: String? = null,
    val fontSize: Float? = null,
    val maxRows: Int? = null,
    val scaleX: Float = 1f,
    val scaleY: Float = 1f,
    val rotation: Float = 0f,
)
