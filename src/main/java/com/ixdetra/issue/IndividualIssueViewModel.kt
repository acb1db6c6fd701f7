package com.ixdetra.issue

import com.belririx.data.model.Episode

/**
 * A single fixed sample episode that every reader of this top-level value shares.
 */
val sampleEpisodeData = Episode("0", "Sample Audio",
    "This is a sample audio", "",
    "https://media.example/files/sample-audio.mp3", "", "0", 0, 0,
    "Example Publisher", "")
