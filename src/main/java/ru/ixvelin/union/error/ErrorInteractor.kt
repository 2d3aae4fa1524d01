package ru.ixvelin.union.error

import android.content.Context
import androidx.annotation.StringRes
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import ru.ixvelin.union.R
import ru.ixvelin.union.network.HttpException
import ru.ixvelin.union.network.InvalidNetworkDataException
import ru.ixvelin.union.network.NetworkException

/** Turns errors and string resources into the text that the screens show. */
class ErrorInteractor(private val context: Context) {

    fun getMessageByResId(@StringRes resId: Int): String = context.getString(resId)

    /**
     * The server's own message where it sent one, "server unavailable" when it can't be reached,
     * otherwise the error's message, or a common error text when it has none.
     */
    fun getTextMessage(throwable: Throwable): String = when (throwable) {
        is NetworkException -> throwable.message.takeUnless { it.isNullOrBlank() }
        is HttpException -> throwable.formattedMessage
        is UnknownHostException, is ConnectException, is SocketTimeoutException ->
            getMessageByResId(R.string.server_unavailable)
        is InvalidNetworkDataException -> getMessageByResId(R.string.common_server_validate_error)
        else -> throwable.message.takeUnless { it.isNullOrBlank() }
    } ?: getMessageByResId(R.string.common_error)
}
