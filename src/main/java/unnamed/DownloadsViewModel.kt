package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.offline.Download
import com.landafen.models.MyDownload
import com.landafen.models.SavedSeries
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * State of the downloads screens: every saved download as a DownloadItem, and the items grouped by
 * series. While a screen is started it polls the download manager for fresh progress (SuspendTask
 * kind 6 builds the lists).
 */
class DownloadsViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val repository: DownloadRepository = AndroidUtils.getAppComponent(application).downloadRepository()

    @JvmField val downloadRepository: DownloadRepository = repository

    @JvmField val seriesRepository: SeriesRepository = AndroidUtils.getAppComponent(application).seriesRepository.value

    /** Last known download per id; an entry stays while its id is pending or queued. */
    @JvmField val entryCache: HashMap<String, Download> = HashMap()

    @JvmField val downloadStates: HashMap<String, Download> = entryCache

    @JvmField val downloadCache: HashMap<String, MyDownload?> = HashMap()

    @JvmField val seriesCache: HashMap<String, SavedSeries?> = HashMap()

    @JvmField val items: MutableLiveData<List<DownloadItem>> = MutableLiveData()

    @JvmField val downloads: LiveData<List<DownloadItem>> = items

    @JvmField val groups: MutableLiveData<List<DownloadGroup>> = MutableLiveData()

    @JvmField val bannerState: LiveData<List<DownloadGroup>> = groups

    @JvmField var pollingJob: Job? = null

    /** Rebuilds the lists once a second from the manager's current downloads until cancelled. */
    fun startPolling(): Job = viewModelScope.launch {
        val collector = SuspendTask(this@DownloadsViewModel, 6)
        repository.getQueue().awaitDownloadsLoaded()
        while (isActive) {
            val updates = repository.getQueue().manager.currentDownloads.associateBy { it.request.id }
            collector.emit(updates)
            delay(1000L)
        }
    }
}
