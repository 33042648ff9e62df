/*
 * Fetches episodes, seasons, series info, servers and stream links through api, dropping entries
 * whose isComplete is false. Episodes and seasons each keep a one-entry cache keyed by series
 * slug, so requesting another slug replaces it.
 */
package unnamed

import com.landafen.models.Episode
import com.landafen.models.Season
import com.landafen.models.SeriesInfo
import com.landafen.models.Server
import com.landafen.models.StreamResponse
import com.landafen.models.Subtitle

@Suppress("unused")
class ContentRepository(val api: AnalyticsTracker, val context: AppStorage) {
	var episodeCache: EpisodeCache? = null
	var seasonCache: Pair<String, List<Season>>? = null
	/**
	 * Reuses the cache only when useCache is true and the slug matches; otherwise it fetches and
	 * overwrites the cache, even when useCache is false.
	 */
	suspend fun getEpisodes(seriesSlug: String, useCache: Boolean): EpisodeCache {
		if (useCache &&
			episodeCache != null &&
			episodeCache!!.seriesSlug == seriesSlug) {
			return episodeCache!!
		}
		val resp = api.fetchEpisodes(seriesSlug, context.userToken())

		val episodes =
			(resp.list ?: emptyList())
				.asSequence()
				.filter {
					it.isComplete
				}
				.map {
					it.withCompleteServers()
				}
				.toMutableList()

		// A null allowDownload counts as allowed; only an explicit false turns downloads off.
		val cached = EpisodeCache(seriesSlug, episodes, resp.batchLimit, resp.allowDownload != false)
		episodeCache = cached
		return cached
	}

	/**
	 * There is no bypass flag, so a matching slug is always served from the cache after the first
	 * load.
	 */
	suspend fun getSeasons(seriesSlug: String): List<Season> {
		val mayCache = seasonCache
		if (mayCache != null &&
			mayCache.first == seriesSlug) {
			return mayCache.second
		}
		val seasonList = api.fetchSeasons(seriesSlug).list ?: emptyList()
		val r = seasonList.asSequence()
			.map {
				// Seasons for which toSeason returns null are dropped.
				it.toSeason()
			}.filterNotNull().toList()
		seasonCache = Pair(seriesSlug, r)
		return r
	}

	suspend fun getSeriesInfo(list: List<String>): List<SeriesInfo> {
		return api.fetchSeriesList(list.joinToString(",")).list?.asSequence()
			?.filter { it.isComplete }
			?.toList() ?: emptyList()
	}

	suspend fun getServers(seriesSlug: String, episode: Episode): List<Server> {
		val resp = api.fetchServers(seriesSlug, episode.id)

		return resp.list?.asSequence()
			?.filter {
				it.isComplete
			}?.toList() ?: emptyList()
	}

	suspend fun getStream(seriesSlug: String, number: String): StreamResponse {
		val response = api.fetchStream(seriesSlug, number)
		val link = response.link

		// A null or blank link throws; otherwise each subtitle label gets its zero-based index and
		// "##" prepended, so a second subtitle "English" becomes "1##English".
		return if (link == null || link.isBlank()) {
			throw IllegalArgumentException("No stream link")
		} else {
			// Prefix each subtitle label with its index
			response.copy(subtitles = (response.subtitles ?: emptyList()).mapIndexed { t: Int, i: Subtitle ->
				i.copy(label = "$t##${i.label}")
			})
		}
	}
}
