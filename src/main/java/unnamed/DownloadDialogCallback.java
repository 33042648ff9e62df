package unnamed;

import com.landafen.models.MyDownload;
import com.landafen.ui.screens.PlayerActivity;

import kotlin.jvm.functions.Function0;

/**
 * Close callback of the player's "already downloaded" dialog (kind 1): when "download again" was
 * chosen, the download starts again at once.
 */
public final class DownloadDialogCallback implements Function0<Object> {
    public final MutableFlag flag;
    public final PlayerActivity activity;
    public final MyDownload download;
    public final MediaSourceInfo info;
    public final byte kind;

    public DownloadDialogCallback(MutableFlag flag, PlayerActivity activity, MyDownload download, MediaSourceInfo info, byte kind) {
        this.flag = flag;
        this.activity = activity;
        this.download = download;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (flag.value) {
            activity.startDownloadPlayback(download, info, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
