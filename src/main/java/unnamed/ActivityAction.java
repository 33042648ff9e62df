package unnamed;

import com.landafen.R;
import com.landafen.models.Video;
import com.landafen.ui.screens.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog set-ups by kind, each filling a DialogBuilder. 11: asks before a saved video is removed
 * (target the Video, argument the MainActivity); removing runs MultiTaskCallable kind 6. Kinds made
 * with one argument belong to their callers' areas.
 */
public final class ActivityAction implements Function1 {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public ActivityAction(Object target, byte kind) {
        this(target, null, kind);
    }

    public ActivityAction(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        switch (kind) {
            case 11: {
                Video video = (Video) target;
                MainActivity activity = (MainActivity) argument;
                DialogBuilder dialog = (DialogBuilder) obj;
                dialog.setTitle(R.string.video_delete_title);
                ((android.widget.TextView) dialog.binding.message).setText(activity.getString(R.string.video_delete_message, video.getTitle()));
                ((android.widget.TextView) dialog.binding.message).setVisibility(android.view.View.VISIBLE);
                dialog.setNegativeButton(R.string.action_keep, new SimpleAction((byte) 4));
                dialog.setPositiveButton(R.string.action_remove, new MultiTaskCallable(activity, video, (byte) 6));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
