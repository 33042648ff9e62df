/*
 * Loads an online source for the player by posting a loading state, fetching the stream response,
 * then fetching the player config for its link. It posts a success state holding the assembled
 * tracks, download entry and last-watched record.
 */
package unnamed

import com.landafen.R
import com.landafen.models.LastWatched
import com.landafen.models.MyDownload
import com.landafen.models.PlayerConfig
import com.landafen.models.PlayerSource
import com.landafen.models.StreamResponse

internal suspend fun PlayerViewModel.playerSourceLoader(source: PlayerSource.Online) {
	uiState.postValue(LoadingState)
	// A null from either load ends the function, so the ready state is sent only after both loads
	// succeed.
	val resp = loadSourceOrError(R.string.error_generic, PostRefreshTask(this, source)
	) as StreamResponse? ?: return;
	// A missing link becomes an empty string instead of stopping the load.
	val link = resp.link ?: "";
	val playerSourceCoroutine = PlayerSourceCoroutine(this, link, null, 3);
	val playerConfig = loadSourceOrError(R.string.error_player_config, playerSourceCoroutine
	) as PlayerConfig? ?: return;
	val episodeID = source.episodeID
	// The stream is played as HLS with headers from the player config, and a blank episodeID is
	// passed on as null.
	val tracks = SubtitleTracks(source.title, source.subTitle, source.playbackID, MediaSourceInfo(link, "application/x-mpegURL", playerConfig.videoHeaders()), null, resp.subtitles ?: emptyList(), resp.intro, resp.outro, MyDownload(
		source.mediaID,
		source.playbackID,
		source.title,
		source.subTitle,
		resp.intro,
		resp.outro,
		postID = source.postID,
		serverID = source.serverID
	), playerConfig.allowDownload, if (episodeID.isBlank()) null else episodeID, LastWatched(
		source.playbackID,
		source.serverID,
		source.server.lang(),
		source.server.name,
		source.lastOfSeason
	));
	uiState.postValue(SuccessState(tracks))
}
