/*
 * Signs the user in and out and keeps the session data on the device. signIn runs on the IO
 * dispatcher and builds credentials from the device id, app version and push token. It sends them
 * through AuthMainRepository and maps the reply to a SignInResult. It calls saveSignIn only once
 * any required verification code has been entered. saveSignIn stores tokens, then fetches and
 * stores the user config and system client. logout clears both stores.
 */
package ru.ixvelin.union.authMain.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import ru.ixvelin.union.authMain.domain.dependencies.AuthMainRepository
import ru.ixvelin.union.authMain.domain.entity.AuthCredsDomain
import ru.ixvelin.union.authMain.domain.entity.AuthDomain
import ru.ixvelin.union.authMain.domain.entity.MyConfigDomain
import ru.ixvelin.union.pushNotification.domain.dependencies.PushNotificationRepository
import ru.ixvelin.union.systemSettings.domain.SystemSettingsRepository
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

class AuthMainInteractor(
    private val repository: AuthMainRepository,
    private val coreDispatchers: CoreDispatchers,
    private val systemSettingsRepository: SystemSettingsRepository,
    private val uniqueDeviceIdRepository: UniqueDeviceIdRepository,
    private val pushNotificationRepository: PushNotificationRepository
) {

    suspend fun signIn(
        login: String?,
        password: String?,
        isActiveDirectory: Boolean,
        domain: String?,
        verificationCode: String?
    ): SignInResult = withContext(coreDispatchers.io) {
        val deviceId = uniqueDeviceIdRepository.getUniqueDeviceId().id
        val appVersion = uniqueDeviceIdRepository.getUnionAppVersion()
        // A failing token lookup must not block sign-in, so any exception turns into a null push
        // id.
        val fcmToken = try {
            pushNotificationRepository.getFirebaseToken()
        } catch (e: Exception) {
            null
        }

        val creds = AuthCredsDomain(
            login = login,
            password = password,
            activeDirectoryDomainName = domain,
            uniqueDeviceId = deviceId,
            appVersion = appVersion,
            pushNotificationId = fcmToken,
            verificationCode = verificationCode
        )

        // The same call serves both the first attempt and the attempt that carries the code; the
        // reply's verificationCodeRequired decides what follows.
        val authDomain = repository.signIn(
            authCreds = creds,
            isActiveDirectory = isActiveDirectory
        )

        // Сохраняем данные, только если код не требуется или код уже введён
        val canSaveCredentials =
            (authDomain.verificationCodeRequired == true && !verificationCode.isNullOrEmpty()) ||
                authDomain.verificationCodeRequired == false
        // Save is skipped when a code is required but empty, or when the flag is null; only the
        // first case asks for a code, the null case returns Success without storing anything.
        if (!canSaveCredentials) {
            // Код требуется, но ещё не введён — просим ввести код
            return@withContext if (authDomain.verificationCodeRequired == true && verificationCode.isNullOrEmpty()) {
                SignInResult.VerificationCodeRequired
            } else {
                SignInResult.Success
            }
        }

        // Вход разрешён — сохраняем учётные данные
        val userLogin = if (verificationCode.isNullOrEmpty()) {
            authDomain.userLogin
        } else {
            if (isActiveDirectory) {
                // Для Active Directory формируем логин как `login@domain`
                if (domain.isNullOrBlank()) login else "$login@$domain"
            } else {
                login
            }
        }

        // The domain is stored only when non-null, even for non-Active Directory sign-in.
        domain?.let { repository.saveDomain(it) }
        // Credentials are stored before the temporary-password check, so that result still leaves
        // the user signed in locally.
        saveSignIn(authDomain.copy(userLogin = userLogin))

        // После успешного входа
        if(authDomain.temporaryPassword == true){
            SignInResult.TemporaryPassword
        } else {
            SignInResult.Success
        }
    }

    /** What every sign-in keeps, a guest QR login too: the tokens, the user's config and the client. */
    suspend fun saveSignIn(authDomain: AuthDomain) {
        // Tokens are stored first; the config and system client are fetched only after this.
        repository.saveAuthCredentials(authDomain)

        // Загружаем и сохраняем конфигурацию
        val config = repository.getMyConfig()
        repository.saveMyConfig(config)

        val systemClient = systemSettingsRepository.getSystemClient(
            appVersion = uniqueDeviceIdRepository.getUnionAppVersion()
        )
        systemSettingsRepository.saveSystemClient(systemClient)
    }

    /**
     * Takes the first emitted login, or null if the flow completes without emitting.
     */
    suspend fun getLogin(): String? {
        return repository.getLogin().firstOrNull()
    }

    suspend fun getDomain(): String? {
        return repository.getDomain().firstOrNull()
    }

    /**
     * A whitespace-only password such as "  " is rejected; no other rule applies.
     */
    fun validatePassword(password: String): Boolean {
        return password.isNotBlank()
    }

    suspend fun logout() {
        withContext(coreDispatchers.io) {
            // The token is read before clearAuthCredentials runs, so invalidateToken receives the
            // value held before clearing.
            val token = repository.getAccessTokenOrEmpty()
            repository.clearAuthCredentials()
            repository.invalidateToken(token)
            systemSettingsRepository.clearSystemClient()
        }
    }

    suspend fun getMyConfig(): MyConfigDomain {
        return withContext(coreDispatchers.io) {
            // Reads the stored preferences config, not the one fetched with getMyConfig during
            // saveSignIn.
            repository.getMyPreferencesConfig()
        }
    }

    /**
     * Builds the same credentials as signIn but uses Dispatchers.IO, and discards whatever the
     * repository returns.
     */
    suspend fun getVerificationCode(
        login: String?,
        password: String?,
        domain: String?,
        verificationCode: String?,
        isActiveDirectory: Boolean
    ) {
        withContext(Dispatchers.IO) {
            val deviceId = uniqueDeviceIdRepository.getUniqueDeviceId().id
            val appVersion = uniqueDeviceIdRepository.getUnionAppVersion()
            val fcmToken = try {
                pushNotificationRepository.getFirebaseToken()
            } catch (e: Exception) {
                null
            }

            val creds = AuthCredsDomain(
                login = login,
                password = password,
                activeDirectoryDomainName = domain,
                uniqueDeviceId = deviceId,
                appVersion = appVersion,
                pushNotificationId = fcmToken,
                verificationCode = verificationCode
            )
            repository.getVerificationCode(creds, isActiveDirectory)
        }
    }

    suspend fun getPersonId(): String {
        return withContext(Dispatchers.IO) {
            repository.getPersonId()
        }
    }

    /**
     * Success and TemporaryPassword follow a save; VerificationCodeRequired means nothing was
     * stored and signIn must be called again with the code.
     */
    sealed class SignInResult {
        object Success : SignInResult()
        object TemporaryPassword : SignInResult()
        object VerificationCodeRequired : SignInResult()
    }
}
