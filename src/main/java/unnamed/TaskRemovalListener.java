/*
 * On every download change, removes that download's id from the repository's starting set and then
 * lets the repository drain its queue.
 */
package unnamed;

import androidx.media3.exoplayer.offline.Download;

public final class TaskRemovalListener implements DownloadTrackerListener {
  public final DownloadRepository mgr;

  public TaskRemovalListener(DownloadRepository manager) {
    mgr = manager;
  }

  @Override
  public final void onDownloadChanged(Download task) {
    task.getClass();
    DownloadRepository mgr = this.mgr;
    // Removed before drainQueue runs, so the queue logic no longer counts this download as
    // starting.
    mgr.getStartingIds().remove(task.request.id);
    mgr.drainQueue();
  }
}
