/*
 * Formats millisecond durations for a media player and measures an audio source by preparing a
 * MediaPlayer on it. The result reaches onMediaReady in HH:MM:SS form, or as emptyString() when
 * loading fails.
 */
package com.belririx.core.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import java.io.IOException
import java.util.concurrent.TimeUnit

object MediaUtils {

    // Seconds in an hour and in a minute, and milliseconds in a second
    const val HOUR = 3600
    const val MINUTE = 60
    const val MILLISECOND = 1000

    // Duration in milliseconds
    fun formatPlayerPlaybackTime(value: Long): String {
        // Each unit comes from division and remainder: 3,725,000 ms gives 1 h, the 125,000 ms left
        // gives 2 min, and the last 5,000 ms gives 5 s, so the result is "01:02:05". Hours are not
        // capped at 24.
        val hours = (value / (HOUR * MILLISECOND)).toInt()
        val minutes = ((value % (HOUR * MILLISECOND)) / (MINUTE * MILLISECOND)).toInt()
        val seconds =
            (((value % (HOUR * MILLISECOND)) % (MINUTE * MILLISECOND)) / MILLISECOND).toInt()

        val strHr = String.format("%02d", hours)
        val strMin = String.format("%02d", minutes)
        val strSec = String.format("%02d", seconds)
        return "$strHr:$strMin:$strSec"
    }

    fun formatPlayerTimeLeft(value: Long): String {
        // Gives whole minutes, truncated: 90,000 ms gives "1".
        return "${TimeUnit.MILLISECONDS.toMinutes(value)}"
    }

    fun getMinFromDuration(duration: String): String {
        // Returns the text before the first colon, or the whole string when there is none.
        val timeArray = duration.split(":")
        return timeArray.firstOrNull().toString()
    }

    fun getDurationFromMediaPlayer(
        audio: String,
        onMediaReady: (String) -> Unit
    ) {
        val player = MediaPlayer()
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build()
            )
            player.setDataSource(audio)
            // prepare runs synchronously, so this call blocks its thread until the source has been
            // read.
            player.prepare()
            onMediaReady.invoke(formatPlayerPlaybackTime(player.duration.toLong()))
            player.release()
        } catch (e: IOException) {
            Log.e("getDurationFromMediaPlayer", "Loading media data failed")
            player.release()
            onMediaReady.invoke(emptyString())
        }
    }
}
