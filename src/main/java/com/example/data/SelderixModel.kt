/*
 * Scanner device kinds; the K388PRO string is compared against Build.MODEL.
 */
package com.example.data

/***********************
SELDERIX MODELS
 ***********************/
enum class SelderixModel(val model: String) {
    NONE(model = ""),
    K388PRO(model = "k388pro")
}
