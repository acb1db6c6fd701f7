package com.ixdetra.podcasts.mediaplayer.utils

object PlaybackSpeed {
    // Speeds from 0.5x to 2.0x in steps of 0.1x
    val values get() = (5..20).map { it / 10F }
    /**
     * Normal speed; also present in values as 10 / 10F.
     */
    const val DEFAULT_VALUE = 1F
}
