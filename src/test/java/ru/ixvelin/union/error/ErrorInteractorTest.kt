/*
 * Checks which text getTextMessage shows for each error. A NetworkException gives its own message,
 * and an HttpException gives its error and path in a fixed format. A ConnectException gives the
 * unavailable text. An empty HttpException or a blank message gives the common text. The
 * Robolectric application supplies the string resources.
 */
package ru.ixvelin.union.error

import java.net.ConnectException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.ixvelin.union.network.HttpException
import ru.ixvelin.union.network.NetworkException

@RunWith(RobolectricTestRunner::class)
class ErrorInteractorTest {

    private val interactor = ErrorInteractor(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the message shown for an error comes from the server, the connection, or the common text`() {
        assertEquals("PIN is wrong", interactor.getTextMessage(NetworkException("401", "PIN is wrong")))
        assertEquals("error:Not Found path:/x", interactor.getTextMessage(HttpException("Not Found", "/x")))
        assertEquals("The server is unavailable", interactor.getTextMessage(ConnectException()))
        assertEquals("Something went wrong", interactor.getTextMessage(HttpException()))
        // A message of only a space counts as no message, so the common text is shown.
        assertEquals("Something went wrong", interactor.getTextMessage(IllegalStateException(" ")))
    }
}
