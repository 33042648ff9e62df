/*
 * Declares the backend's HTTP endpoints as suspend functions that Retrofit implements. Path
 * placeholders are filled from the @Path arguments, and @Query arguments are appended to the URL.
 * Each call suspends until the response is parsed into its model type.
 */
package unnamed

import com.landafen.models.EpisodesResponse
import com.landafen.models.PlayerConfig
import com.landafen.models.SeasonsResponse
import com.landafen.models.SeriesListResponse
import com.landafen.models.ServersResponse
import com.landafen.models.StreamResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's Retrofit service: its annotations define the API paths. */
interface AnalyticsTracker {
    /**
     * A null userToken leaves the token parameter out of the URL, because Retrofit skips null
     * query values.
     */
    @GET("api/series/{slug}/episodes")
    suspend fun fetchEpisodes(@Path("slug") slug: String, @Query("token") userToken: String?): EpisodesResponse

    @GET("api/series/{slug}/seasons")
    suspend fun fetchSeasons(@Path("slug") slug: String): SeasonsResponse

    /**
     * ids is sent as one query value, so the caller joins several ids itself.
     */
    @GET("api/series")
    suspend fun fetchSeriesList(@Query("ids") ids: String): SeriesListResponse

    @GET("api/series/{slug}/episodes/{episode}/servers")
    suspend fun fetchServers(@Path("slug") slug: String, @Path("episode") episodeId: String): ServersResponse

    @GET("api/series/{slug}/servers/{server}/stream")
    suspend fun fetchStream(@Path("slug") slug: String, @Path("server") serverId: String): StreamResponse

    @GET("api/player-config")
    suspend fun getPlayerConfig(@Query("link") link: String): PlayerConfig

    /**
     * The map is sent as the request body through the Retrofit instance's converter, and nothing
     * is read back.
     */
    @POST("api/log")
    suspend fun log(@Body fields: Map<String, String>)
}
