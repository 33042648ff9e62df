package unnamed

import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.disk.DiskCache
import coil3.fetch.SourceFetchResult
import com.landafen.models.SeriesInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withTimeoutOrNull

class LoadEpisodesCoroutine {
    suspend fun loadTitle(scope: CoroutineScope, animeId: String, viewModel: EpisodesViewModel) {

        val seasonListState = viewModel.seasons
        val seasonsState = viewModel.loadState
        seasonsState.value = LoadingState
        // Cleared before loading, so a failed seasons result leaves loaded false.
        viewModel.loaded = false
        viewModel.continueTarget.value = null
        val listJob = scope.async { viewModel.loadSeasons(animeId) }
        val seasonsResult =
            runSafely("EpisodesViewModel") { viewModel.loadEpisodes(animeId) }
        // список ждём не дольше 1,5 с, иначе дожидаемся его после публикации результата
        val list =
            if (seasonsResult is SuccessState) withTimeoutOrNull(1500L) { listJob.await() } else null
        // The list is set before the seasons result, so it is already in place when that result
        // appears.
        if (list != null) {
            seasonListState.value = list
        }
        seasonsState.value = seasonsResult
        // On any result other than SuccessState, loaded stays false and the list job's result is never read.
        if (seasonsResult !is SuccessState) {
            return
        }
        if (list == null) {
            // Reached only when the 1.5 s wait gave null; the list then follows the result.
            seasonListState.value = listJob.await()
        }
        // Set only after both states are filled, just before the play target is computed.
        viewModel.loaded = true
        viewModel.updatePlayTarget()
    }

    suspend fun writeCacheAndRead(
        responseRef: Ref.ObjectRef<Any?>,
        entryRef: Ref.ObjectRef<Any?>,
        call: NetworkImageFetch,
        request: NetworkImageResponse
    ): Any? {
        entryRef.element = call.writeToDiskCache(
            entryRef.element as DiskCache.Snapshot?,
            responseRef.element as NetworkImageResponse?,
            request
        )
        NetworkImageFetch.validate(request)

        if (entryRef.element != null) {
            // есть сохранённая запись — результат строится из неё
            responseRef.element = call.readCacheResponse(entryRef.element as DiskCache.Snapshot)
            val source = call.toImageSource(entryRef.element as DiskCache.Snapshot)
            return SourceFetchResult(source, NetworkImageFetch.mimeType(call.url, (responseRef.element as NetworkImageResponse?)?.headers?.get("Content-Type")), DataSource.NETWORK)
        }

        val response =
            request.body
                ?: run {
                    error("body == null")
                }
        val body = NetworkImageFetch.readBuffer(response)
        // Only a body with bytes yields a result; otherwise null.
        if (body.size > 0L) {
            val source =
                ImageSource(body, call.fileSystem(), null)

            return SourceFetchResult(source, NetworkImageFetch.mimeType(call.url, request.headers["Content-Type"]), DataSource.NETWORK)
        }

        return null
    }

    suspend fun cachePosterExclusively(
        mutex: Semaphore,
        library: SeriesRepository,
        entry: SeriesInfo
    ) {
        mutex.acquire()
        // The finally block runs release() even if cachePoster throws.
        try {
            library.cachePoster(entry)
        } finally {
            mutex.release()
        }
    }
}
