/*
 * Two image kinds, before and after, each holding its lowercase string form.
 */
package com.example.union_sync_api.entity

enum class ImageType(val type: String) {
    BEFORE("before"), AFTER ("after")
}
