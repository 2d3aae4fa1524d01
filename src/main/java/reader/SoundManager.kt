/*
 * Plays one beep from a SoundPool at a volume scaled to the current media stream level. init must
 * run first: it builds the pool, gets the AudioManager and starts loading the sound. Until then,
 * playSound does nothing. release frees the pool.
 */
package reader

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

import ru.ixvelin.union.reader.R

class SoundManager {
    private var soundPool: SoundPool? = null
    private var soundId: Int? = null
    private var audioManager: AudioManager? = null

    companion object {
        private const val MAX_STREAMS = 10
    }

    fun init(context: Context) {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        soundPool = SoundPool.Builder()
            .setMaxStreams(MAX_STREAMS)
            .setAudioAttributes(audioAttributes)
            .build()

        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // load returns a sample id right away, so a play call made before loading finishes may be
        // silent.
        soundId = soundPool?.load(context, R.raw.barcodebeep, 1)
    }

    fun playSound() {
        val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.toFloat()
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toFloat()

        // Play at the current media volume relative to its maximum
        val relativeVolume = (currentVolume ?: 1f) / (maxVolume ?: 1f)
        // With media volume 5 of 15, both channels play at about 0.33; without an AudioManager the
        // ratio falls back to 1.
        soundId?.let { soundPool?.play(it, relativeVolume, relativeVolume, 1, 0, 1f) }
    }

    fun release() {
        soundPool?.release()
    }
}
