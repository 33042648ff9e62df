package unnamed;

public final class TaskRemovalListener implements DownloadListener {
  public final DownloadRepository mgr;

  public TaskRemovalListener(DownloadRepository manager) {
    mgr = manager;
  }

  @Override
  public final void onRemoved(RemovedDownload task) {
    task.getClass();
    DownloadRepository mgr = this.mgr;
    mgr.activeDownloads.remove(task.download.id);
    mgr.refresh();
  }
}
