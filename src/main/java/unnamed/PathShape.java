package unnamed;

import android.app.Activity;

import com.landafen.R;

import kotlin.Unit;

/** Download screen helpers: the empty state, and resuming a download with its outcome shown. */
public final class PathShape {
    private PathShape() {
    }

    public static void showEmptyState(EmptyViewBinding binding, int iconRes, int titleRes, String message) {
        EmptyStates.show(binding, iconRes, titleRes, message);
    }

    /** Resumes (or renews the link of) the download [id]; a failure or a legacy download is told. */
    public static void resumeDownload(Activity activity, String id) {
        AndroidUtils.getAppComponent(activity).downloadRepository().resume(id, result -> {
            if (result == ResumeResult.FAILED) {
                SnackbarHelper.show(activity, R.string.download_link_failed, MessageType.ERROR, 4);
            } else if (result == ResumeResult.LEGACY) {
                SnackbarHelper.show(activity, R.string.download_legacy_failed, MessageType.WARNING, 4);
            }
            return Unit.INSTANCE;
        });
    }

    /** The index check of a list of [size] elements (ImmutableLongArray): media3 Assertions.checkIndex. */
    public static int checkIndex(int index, int size) {
        return androidx.media3.common.util.Assertions.checkIndex(index, 0, size);
    }
}
