/*
 * Checks model rules in isolation: each test builds values directly and asserts on what is derived
 * from them, with no network or shared state.
 */
package com.landafen.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    @Test
    fun playbackAndMediaIdsRoundTrip() {
        val episode = Episode("e1", "Pilot", "12", false)
        // Only a round trip is checked: the post id and number text must decode back from the
        // generated id, and numberOf must parse "12" to 12.0.
        val playbackID = episode.playbackID("abc")
        assertEquals("abc", Episode.postIDOf(playbackID))
        assertEquals("12", Episode.numberTextOf(playbackID))
        assertEquals(12.0, Episode.numberOf(playbackID)!!, 0.0)
        // An id with a different first segment, or with an empty middle segment, is expected to
        // decode to null.
        assertNull(Episode.postIDOf("other_abc_12"))
        assertNull(Episode.numberOf("hianime__12"))
        assertEquals("42-en", Server("s", "EN", "Main").mediaID("42"))
    }

    @Test
    fun subtitleMimeTypeFollowsTheExtensionOnly() {
        // The path's ".VTT" decides, not the ".srt" in the query, so matching ignores case and the
        // query; with no extension at all the type falls back to SubRip.
        assertEquals("text/vtt", Subtitle("http://h/a.VTT?x=.srt", "en", "en").mimeType())
        assertEquals("text/x-ssa", Subtitle("a.ass", "en", "en").mimeType())
        assertEquals("application/x-subrip", Subtitle("a", "en", "en").mimeType())
        assertEquals("application/x-mpegURL", Video(title = "t", url = "http://h/a/index.m3u8").mimeType())
    }

    @Test
    fun downloadRepairAndRecovery() {
        val broken = MyDownload("12-ab", "hianime_x_3", "Show", "Episode 3 AB", null, null)
        val repaired = broken.repaired("fallback")
        assertEquals("Episode 3 AB", repaired.title)
        assertEquals("Show", repaired.subTitle)
        assertEquals("x", repaired.seriesID)
        assertFalse(repaired.canRenewLink)

        // The "-ab" suffix is split off the playback id and shows up uppercased in the rebuilt
        // title; an id without a dash stays as given.
        val recovered = MyDownload.recovered("hianime_x_3-ab", null)
        assertEquals("hianime_x_3", recovered.playbackID)
        assertEquals("Episode 3 AB", recovered.title)
        assertEquals("plain", MyDownload.recovered("plain", "T").playbackID)
    }

    @Test
    fun lastWatchedPicksServerByIdThenLanguageAndName() {
        val servers = listOf(Server("1", "en", "A"), Server("2", "JP", "B"), Server("3", "jp", "C"))
        // No server has id 9, so language (ignoring case) plus name picks 3; with name Z only the
        // language matches and the first such server, 2, wins; in the third case id 1 matches
        // directly and beats language and name.
        assertEquals("3", LastWatched("p", "9", "JP", "C", null, 1L).serverIn(servers)!!.id)
        assertEquals("2", LastWatched("p", "9", "jp", "Z", null, 1L).serverIn(servers)!!.id)
        assertEquals("1", LastWatched("p", "1", "jp", "C", null, 1L).serverIn(servers)!!.id)
        assertFalse(LastWatched(" ", "1", null, null, null, 1L).isComplete)
    }

    @Test
    fun seasonItemAndHeadersAndQuality() {
        assertNull(SeasonItem(" ", 1, null, null, null, null, null, null, null, null).toSeason())
        val season = SeasonItem("s", 2, " ", null, null, null, null, null, null, null).toSeason()!!
        assertNull(season.title)
        assertEquals(0, season.episodes)
        // The one-element entry is dropped, and key A ends with the later entry's last value, 2.
        val config = PlayerConfig(true, listOf(listOf("A", "1"), listOf("B"), listOf("A", "x", "2")))
        assertEquals(mapOf("A" to "2"), config.videoHeaders())
        assertEquals("1080p", Quality(0, 1000).label)
        assertEquals("Auto", Quality.AUTO.label)
    }
}
