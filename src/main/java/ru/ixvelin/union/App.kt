/*
 * Sets up app-wide services when the process starts and supplies Coil with its image loader.
 * onCreate starts Koin first, then sets the tinylog directory and plants a Timber tree that drops
 * every message, and last registers a single high-importance notification channel.
 */
package ru.ixvelin.union

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ru.ixvelin.union.di.Modules

import ru.ixvelin.union.R
import timber.log.Timber

class App : Application(), ImageLoaderFactory {

    override fun onCreate() {
        super.onCreate()
        // Koin starts before the other setup steps, so anything created afterwards can resolve
        // dependencies from Modules.modules.
        setupKoin()
        setupLogger()
        setNotificationChannel()
    }

    private fun setupKoin() {
        startKoin {
            androidContext(this@App)
            modules(Modules.modules)
        }
    }

    private fun setupLogger() {
        // The tinylog directory property points at the app's private files directory.
        System.setProperty(TINY_LOG_DIR_PROPERTY, filesDir.absolutePath)
        // The overridden log method of EmptyTree does nothing, so Timber calls anywhere in the app
        // produce no output.
        Timber.plant(EmptyTree())
    }

    /**
     * Coil calls this to get its app-wide loader, built here on a plain OkHttpClient with default
     * settings.
     */
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .okHttpClient(
                OkHttpClient.Builder()
                    .build()
            )
            .build()
    }

    private fun setNotificationChannel() {
        val name = getString(R.string.notifications)
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(PUSH_NOTIFICATION_CHANNEL, name, importance)
        val notificationManager = getSystemService(NotificationManager::class.java)
        // The channel is registered on every launch under the fixed id PUSH_NOTIFICATION_CHANNEL,
        // so notifications sent to that id share this name and importance.
        notificationManager.createNotificationChannel(channel)
    }

    private class EmptyTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
    }

    companion object {
        private const val PUSH_NOTIFICATION_CHANNEL = "PUSH_NOTIFICATION_CHANNEL"
        private const val TINY_LOG_DIR_PROPERTY = "tinylog.directory"
    }
}
