package unnamed

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import java.io.File
import java.util.concurrent.Executors

/**
 * The one download manager of the app with its cache, data sources and tracker (DownloadQueue),
 * made on first use. Downloads are kept in the cache folder "media" under [cacheDirFor]; their
 * subtitles go beside it.
 */
object DownloadStore {

    private var appContext: Context? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null
    private var cache: Cache? = null
    private var manager: DownloadManager? = null
    private var queue: DownloadQueue? = null

    /** Sends the stream's headers (from the player config) with every download request. */
    val httpDataSourceFactory: DefaultHttpDataSource.Factory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    fun setHeaders(headers: Map<String, String>?) {
        httpDataSourceFactory.setDefaultRequestProperties(headers ?: emptyMap())
    }

    fun cacheDirFor(context: Context): File {
        val base = context.applicationContext.getExternalFilesDir(null) ?: context.applicationContext.filesDir
        val dir = File(base, "downloads")
        dir.mkdirs()
        return dir
    }

    @Synchronized
    fun getCache(context: Context): Cache {
        cache?.let { return it }
        val created = SimpleCache(File(cacheDirFor(context), "media"), NoOpCacheEvictor(), getDatabaseProvider(context))
        cache = created
        return created
    }

    @Synchronized
    fun getManager(context: Context): DownloadManager {
        manager?.let { return it }
        val appContext = context.applicationContext
        this.appContext = appContext
        val created = DownloadManager(
            appContext,
            getDatabaseProvider(appContext),
            getCache(appContext),
            httpDataSourceFactory,
            Executors.newFixedThreadPool(2),
        )
        // One download at a time; the rest wait in the manager's queue.
        created.maxParallelDownloads = 1
        manager = created
        created.addListener(AndroidUtils.getAppComponent(appContext).downloadNotifier.value as DownloadNotifier)
        return created
    }

    @Synchronized
    fun getQueue(context: Context): DownloadQueue {
        queue?.let { return it }
        val created = DownloadQueue(context, getManager(context))
        created.httpDataSourceFactory = httpDataSourceFactory
        queue = created
        return created
    }

    /** Plays downloads from the cache and their subtitles from their files: nothing is fetched or written while playing. */
    fun dataSourceFactory(context: Context): CacheDataSource.Factory =
        CacheDataSource.Factory()
            .setCache(getCache(context))
            .setUpstreamDataSourceFactory(FileDataSource.Factory())
            .setCacheWriteDataSinkFactory(null)

    /** True when [id] is saved as a download or held by the download manager. */
    fun exists(id: String): Boolean {
        val context = appContext ?: return false
        if (queue?.downloads?.containsKey(id) == true) return true
        return AndroidUtils.getAppComponent(context).getStorage().getDownload(id) != null
    }

    @Synchronized
    private fun getDatabaseProvider(context: Context): StandaloneDatabaseProvider {
        databaseProvider?.let { return it }
        val created = StandaloneDatabaseProvider(context.applicationContext)
        databaseProvider = created
        return created
    }
}
