package ru.ixvelin.union.authMain.domain.entity

/**
 * accessToken is the only required non-null value; verificationCodeRequired has no default, so
 * callers must pass it.
 */
data class AuthDomain(
    val accessToken: String,
    val refreshToken: String?,
    val userLogin: String? = null,
    /** Запрошен ли код верификации.
     *  True - запрошен
     *  False - не запрошен*/
    val verificationCodeRequired: Boolean?,
    /** Нужно ли менять парль
     * True - нужно
     * False - не нужно */
    val temporaryPassword: Boolean? = null
)
