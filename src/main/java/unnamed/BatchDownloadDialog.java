package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.landafen.R;
import com.landafen.models.Episode;
import com.landafen.models.Server;
import com.landafen.ui.screens.EpisodesActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Fills the batch download dialog: a language, then one of that language's servers; the button
 * hands the selected episodes that are not downloaded yet to callback, or tells resultHandler
 * that none is new. The refs hold the chosen language, its options, the chosen option and the
 * dialog's views.
 */
public final class BatchDownloadDialog implements Function1<Object, Object> {
    public final EpisodesActivity activity;
    public final List selected;
    public final List languages;
    public final Ref.ObjectRef languageRef;
    public final Ref.ObjectRef optionsRef;
    public final Ref.ObjectRef optionRef;
    public final Ref.ObjectRef stateRef;
    public final Function1 exists;
    public final Function1 callback;
    public final Function1 resultHandler;

    public BatchDownloadDialog(EpisodesActivity activity, List selected, List languages, Ref.ObjectRef languageRef, Ref.ObjectRef optionsRef, Ref.ObjectRef optionRef, Ref.ObjectRef stateRef, Function1 exists, Function1 callback, Function1 resultHandler) {
        this.activity = activity;
        this.selected = selected;
        this.languages = languages;
        this.languageRef = languageRef;
        this.optionsRef = optionsRef;
        this.optionRef = optionRef;
        this.stateRef = stateRef;
        this.exists = exists;
        this.callback = callback;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object invoke(Object arg) {
        DialogBuilder builder = (DialogBuilder) arg;
        builder.setIcon(R.drawable.ic_download);
        builder.setTitle(R.string.batch_title);
        LinearLayout root = builder.binding.root;
        View content = LayoutInflater.from(builder.context).inflate(R.layout.dialog_batch, root, false);
        root.addView(content, root.indexOfChild(builder.binding.buttonContainer));
        stateRef.element = content;

        RadioGroup languageGroup = content.findViewById(R.id.batch_languages);
        Ref.ObjectRef update = new Ref.ObjectRef();
        update.element = (Function0<Unit>) () -> { showOptions(content); return Unit.INSTANCE; };
        for (int i = 0; i < languages.size(); i++) {
            Language language = (Language) languages.get(i);
            RadioButton button = new RadioButton(builder.context);
            button.setId(View.generateViewId());
            button.setText(builder.context.getString(R.string.batch_option, language.lang.toUpperCase(), Integer.valueOf(language.episodes)));
            button.setChecked(language.lang.equals(languageRef.element));
            OptionSelectAction choice = new OptionSelectAction(languageRef, languages, optionsRef, (ArrayList) selected, optionRef, update);
            int index = i;
            button.setOnClickListener(v -> choice.invoke(index));
            languageGroup.addView(button);
        }
        showOptions(content);

        builder.setNegativeButton(android.R.string.cancel, () -> Unit.INSTANCE);
        builder.setPositiveButton(R.string.batch_download, () -> {
            List<EpisodeSelection> fresh = newSelections();
            if (fresh.isEmpty()) {
                resultHandler.invoke(Unit.INSTANCE);
            } else {
                callback.invoke(fresh);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }

    private void showOptions(View content) {
        RadioGroup optionGroup = content.findViewById(R.id.batch_options);
        optionGroup.removeAllViews();
        List options = (List) optionsRef.element;
        Ref.ObjectRef update = new Ref.ObjectRef();
        update.element = (Function0<Unit>) () -> { showSummary(content); return Unit.INSTANCE; };
        for (Object item : options) {
            Language option = (Language) item;
            RadioButton button = new RadioButton(content.getContext());
            button.setId(View.generateViewId());
            button.setText(content.getContext().getString(R.string.batch_option, option.lang, Integer.valueOf(option.episodes)));
            button.setChecked(option.lang.equals(optionRef.element));
            ActionHandler choice = new ActionHandler(optionRef, optionsRef, update, (byte) 2);
            int index = options.indexOf(option);
            button.setOnClickListener(v -> choice.invoke(index));
            optionGroup.addView(button);
        }
        showSummary(content);
    }

    private void showSummary(View content) {
        int count = newSelections().size();
        ((TextView) content.findViewById(R.id.batch_summary)).setText(
                activity.getResources().getQuantityString(R.plurals.batch_new_count, count, Integer.valueOf(count)));
    }

    /** The selected episodes with a server of the chosen language whose download does not exist yet. */
    private List<EpisodeSelection> newSelections() {
        ArrayList<EpisodeSelection> result = new ArrayList<>();
        String lang = (String) languageRef.element;
        String option = (String) optionRef.element;
        for (Object item : selected) {
            Episode episode = (Episode) item;
            Server server = BatchOptions.serverFor(episode, lang, option);
            if (server == null) continue;
            String downloadId = server.mediaID(episode.playbackID(activity.postId));
            if ((Boolean) exists.invoke(downloadId)) continue;
            result.add(new EpisodeSelection(episode, server));
        }
        return result;
    }
}
