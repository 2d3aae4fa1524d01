/*
 * Describes one element of a print template layout as read from JSON, covering its content,
 * position, size, font, scaling and rotation. Each @Json name matches its property name exactly.
 */
package ru.ixvelin.union.printJobDetail.data.print

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so an element with any key missing still
 * constructs, and callers must handle each null.
 */
data class PrintTemplateElementDto(
    @Json(name = "type") val type: String? = null,
    @Json(name = "data") val data: String? = null,
    @Json(name = "y") val y: Double? = null,
    @Json(name = "x") val x: Double? = null,
    @Json(name = "width") val width: Double? = null,
    @Json(name = "height") val height: Double? = null,
    @Json(name = "interpolate") val interpolate: Boolean? = null,
    @Json(name = "fontFamily") val fontFamily: String? = null,
    @Json(name = "fontStyle") val fontStyle: String? = null,
    @Json(name = "fontSize") val fontSize: Double? = null,
    @Json(name = "maxRows") val maxRows: Int? = null,
    @Json(name = "scaleX") val scaleX: Double? = null,
    @Json(name = "scaleY") val scaleY: Double? = null,
    @Json(name = "rotation") val rotation: Double? = null,
)
