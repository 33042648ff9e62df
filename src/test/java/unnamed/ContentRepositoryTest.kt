/*
 * A fresh StubBackend is started for each test, and start keeps a fixed order: the backend, then
 * the system property with its base URL, then AppComponent, so the repository is built once the
 * address is known. Tests flip backend.failing or read backend.events.
 */
package unnamed

import backend.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

/** ContentRepository against the in-process stub backend, through the app's own Retrofit client. */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    private lateinit var backend: StubBackend
    private lateinit var app: AppComponent
    private lateinit var repository: ContentRepository

    @Before
    fun start() {
        // Port 0 lets the OS pick a free port; baseUrl reads the bound one.
        backend = StubBackend.start(0)
        System.setProperty("landafen.api.url", backend.baseUrl())
        app = AppComponent(RuntimeEnvironment.getApplication())
        repository = app.contentRepository.value
    }

    @After
    fun stop() {
        backend.stop()
        System.clearProperty("landafen.api.url")
    }

    @Test
    fun episodesSeasonsServersAndStream() = runBlocking {
        val episodes = repository.getEpisodes("show-a", false)
        assertEquals(listOf("1", "2", "3", "12"), episodes.episodes.map { it.number })
        assertEquals(3, episodes.batchLimit)
        assertTrue(episodes.allowDownload)

        val seasons = repository.getSeasons("show-a-2")
        assertEquals(listOf(1, 2), seasons.map { it.number })
        assertTrue(seasons.single { it.current }.id == "show-a-2")

        val servers = repository.getServers("show-a", episodes.episodes.first())
        assertEquals(listOf("a1-sub", "a1-dub"), servers.map { it.id })

        val stream = repository.getStream("show-a", "a1-sub")
        assertEquals(backend.baseUrl() + "media/index.m3u8", stream.link)
        assertEquals("0##English", stream.subtitles!!.single().label)
    }

    @Test
    fun cacheBlankLinkAndUnknownIds() = runBlocking {
        repository.getEpisodes("show-a", false)
        // Every api/ request now answers 500, so show-a can only come from the result kept by the
        // first call.
        backend.failing = true
        assertEquals("show-a", repository.getEpisodes("show-a", true).seriesSlug)
        backend.failing = false
        // The stub answers this stream with an empty link, which the repository is expected to
        // reject with IllegalArgumentException.
        assertTrue(runCatching { repository.getStream("show-a", "a2-dub") }.exceptionOrNull() is IllegalArgumentException)
        val missing = runCatching { repository.getEpisodes("nope", false) }.exceptionOrNull()
        // The stub's 404 for an unknown slug is expected to surface as Retrofit's HttpException.
        assertEquals(404, (missing as HttpException).code())
    }

    @Test
    fun logEventsReachTheBackend() {
        app.getErrorHandler().logEvent("test", Pair("id", "show-a"), Pair("blank", " "))
        // Delivery is asynchronous, so this polls every 50 ms for up to 10 s before asserting.
        val deadline = System.currentTimeMillis() + 10_000
        while (backend.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val event = backend.events.single()
        assertEquals("show-a", event.get("id").asString)
        // A pair whose value is blank is expected to be left out of the sent event.
        assertFalse(event.has("blank"))
    }
}
