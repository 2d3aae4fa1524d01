/*
 * Declares suspending operations that store and load theme colors, which are passed in as strings.
 */
package ru.ixvelin.union.theme.domain.dependencies

interface ColorRepository {

    /**
     * The string format of each color is left to the implementation.
     */
    suspend fun saveColorSettings(
        mainColor: String,
        mainTextColor: String,
        secondaryTextColor: String,
        appBarBackgroundColor: String,
        appBarTextColor: String
    )

    suspend fun initColorSettings()
    suspend fun saveLocalColorSettings()
}
