/*
 * Pairs an image id with whether that image is the main one.
 */
package com.example.union_sync_api.entity

data class AccountingObjectImageMainUpdate(val isMainImage: Boolean, val imageId: String)
