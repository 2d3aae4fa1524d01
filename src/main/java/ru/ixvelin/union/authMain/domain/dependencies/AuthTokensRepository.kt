package ru.ixvelin.union.authMain.domain.dependencies

/** Проверить наличие авторизации пользователя */
interface AuthTokensRepository {

    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun isUserAuthorized(): Boolean

}
