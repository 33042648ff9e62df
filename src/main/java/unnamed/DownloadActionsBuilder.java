/*
 * A two-mode callback that fills the UI builder passed to invoke. Mode 0 adds download-management
 * options to an options sheet, and mode 1 sets up a dialog for an item that is already downloaded.
 * Each constructor fixes the mode and stores its arguments in the shared generic fields. invoke
 * then casts those fields back according to the mode, so each field means something different per
 * mode. invoke always returns Kotlin's Unit.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.landafen.R;
import com.landafen.models.MyDownload;
import com.landafen.ui.screens.PlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class DownloadActionsBuilder implements Function1 {
    // 0 fills the downloads options sheet, 1 fills the "already downloaded" dialog
    public final byte kind;
    /**
     * Field roles depend on kind, in the order subject, context, key, data, target. In mode 0 they
     * hold the episodes action, delete action, pausable list, resumable list and repository. In
     * mode 1 they hold the flag, activity, string, download and media source.
     */
    public final Object subject;
    public final Object context;
    public final Serializable key;
    public final Object data;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    Function0 episodesAction = (Function0) subject;
                    ArrayList pausable = (ArrayList) key;
                    ArrayList resumable = (ArrayList) data;
                    Function0 deleteAction = (Function0) context;
                    DownloadRepository repository = (DownloadRepository) target;
                    OptionsSheet sheet = (OptionsSheet) obj;
                    // The episodes entry is optional; a null action leaves it out of the sheet.
                    if (episodesAction != null) {
                        sheet.addOption(R.drawable.ic_episodes, R.string.action_all_episodes, false, episodesAction);
                    }
                    // Pause-all and resume-all appear only when their list is non-empty, while
                    // delete-all is always added last.
                    if (!pausable.isEmpty()) {
                        sheet.addOption(R.drawable.ic_pause, R.string.action_pause_all, false, new DownloadBatchAction(pausable, repository, (byte) 0));
                    }
                    if (!resumable.isEmpty()) {
                        sheet.addOption(R.drawable.ic_download, R.string.action_resume_all, false, new DownloadBatchAction(resumable, repository, (byte) 1));
                    }
                    sheet.addOption(R.drawable.ic_delete, R.string.action_delete_all, true, deleteAction);
                    return obj2;
                }
            default:
                {
                    MutableFlag flag = (MutableFlag) subject;
                    PlayerActivity activity = (PlayerActivity) context;
                    String str = (String) key;
                    MyDownload download = (MyDownload) data;
                    MediaSourceInfo controller = (MediaSourceInfo) target;
                    DialogBuilder dialog = (DialogBuilder) obj;
                    dialog.setIcon(R.drawable.ic_download_done);
                    dialog.setTitle(R.string.downloaded_title);
                    dialog.setMessage(R.string.downloaded_message);
                    // The redownload action and the dismiss callback set below both receive the
                    // same flag object.
                    FlagAction redownloadAction = new FlagAction(flag, (byte) 1);
                    DialogBinding binding = dialog.binding;
                    MaterialButton button = (MaterialButton) binding.extraButton;
                    button.setText(R.string.action_redownload);
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(new DialogButtonListener(redownloadAction, dialog, (byte) 1));
                    // Converts 10 dp to pixels by screen density and rounds the result. For
                    // example, density 2.625 gives 26.25, so the top margin above the buttons is
                    // 26 px.
                    ViewGroup.LayoutParams layoutParams = ((LinearLayout) binding.buttonContainer).getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = MathKt.roundToInt(10.0F
                            * dialog.context.getResources().getDisplayMetrics().density);
                    dialog.setNegativeButton(R.string.action_close, new SimpleAction((byte) 4));
                    DialogBuilder.setPositiveButton(dialog, R.string.action_delete, new ActivityStringAction(activity, str, (byte) 9), 2);
                    dialog.setOnDismiss(new DownloadDialogCallback(flag, activity, download, controller, (byte) 1));
                    return obj2;
                }
        }
    }

    /**
     * Mode 0 constructor; the two lists hold the downloads offered for pause-all and resume-all
     * respectively.
     */
    public DownloadActionsBuilder(Function0 episodesAction, ArrayList arrayList, ArrayList arrayList2, Function0 deleteAction, DownloadRepository downloadRepository) {
        this.kind = 0;
        this.subject = episodesAction;
        this.key = arrayList;
        this.data = arrayList2;
        this.context = deleteAction;
        this.target = downloadRepository;
    }

    /**
     * Mode 1 constructor, used for the already-downloaded dialog.
     */
    public DownloadActionsBuilder(MutableFlag mutableFlag, PlayerActivity playerActivity, String str, MyDownload myDownload, MediaSourceInfo downloadController) {
        this.kind = 1;
        this.subject = mutableFlag;
        this.context = playerActivity;
        this.key = str;
        this.data = myDownload;
        this.target = downloadController;
    }
}
