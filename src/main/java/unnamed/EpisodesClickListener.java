/*
 * Handles clicks on the episodes screen, with the action picked by the mode byte fixed at
 * construction: 0 goes back, 1 resumes the view model's continue target, 2 opens the search field,
 * 3 shows a menu, 4 opens a batch download dialog for the selected episodes, and any other value
 * opens the seasons dialog. Every branch works through the EpisodesActivity it holds. Modes 1, 2,
 * 3 and the default first call cancelPendingResume() before their own work.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.landafen.R;
import com.landafen.models.Episode;
import com.landafen.ui.screens.EpisodesActivity;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class EpisodesClickListener implements View.OnClickListener {

    public final byte mode;

    public final EpisodesActivity activity;

    public EpisodesClickListener(EpisodesActivity episodesActivity, byte b) {
        this.mode = b;
        this.activity = episodesActivity;
    }

    @Override
    public final void onClick(View v) {
        byte b = this.mode;
        List list = null;
        EpisodesActivity episodesActivity = this.activity;
        switch (b) {
            case 0:
                EpisodesCompanion companion = EpisodesActivity.Companion;
                episodesActivity.onBack();
                return;
            case 1:
                EpisodesCompanion companion1 = EpisodesActivity.Companion;
                episodesActivity.cancelPendingResume();
                // With no continue target nothing happens. Otherwise the target is handled with a
                // deadline 5000 ms past elapsedRealtime(), a clock that keeps counting during deep
                // sleep.
                ContinueTarget value = (ContinueTarget) episodesActivity.getViewModel().continueTarget.getValue();
                if (value != null) {
                    episodesActivity.handleResumeTarget(value, SystemClock.elapsedRealtime() + 5000L);
                }
                return;
            case 2:
                EpisodesCompanion companion2 = EpisodesActivity.Companion;
                episodesActivity.cancelPendingResume();
                EpisodesBinding binding = episodesActivity.binding;
                // Without a binding the branch stops here by throwing, so the search field code
                // below always has one.
                if (binding == null) {
                    AndroidUtils.throwUninitialized("binding");
                    throw null;
                }
                EditText editText = (EditText) binding.searchInput;
                // The field is emptied, shown and focused before the DispatchTask is posted, so
                // that task runs 100 ms later against a visible, focused field with no leftover
                // text.
                editText.getText().clear();
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
                editText.postDelayed(new DispatchTask(episodesActivity, editText, (byte) 24), 100L);
                episodesActivity.refreshContinueCard();
                return;
            case 3:
                EpisodesCompanion companion3 = EpisodesActivity.Companion;
                episodesActivity.cancelPendingResume();
                // The clicked view v anchors the menu, and its callback is an EpisodesCallback
                // built with mode 1.
                EpisodesMenu.show(v, new EpisodesCallback(episodesActivity, (byte) 1));
                return;
            case 4:
                EpisodesCompanion companion4 = EpisodesActivity.Companion;
                EpisodesActivity episodesActivity2 = this.activity;
                DownloadStore store = AndroidUtils.getAppComponent(episodesActivity2).downloadStore();
                Iterable episodes = episodesActivity2.episodes;
                // Keeps the episodes whose id is in the view model's selectedIds, in the
                // activity's list order; selected ids missing from that list are dropped.
                ArrayList selected = new ArrayList();
                for (Object item : episodes) {
                    Episode episode = (Episode) item;
                    if (episodesActivity2.getViewModel().selectedIds.contains(episode.getId())) {
                        selected.add(item);
                    }
                }
                EpisodesCallback callback = new EpisodesCallback(episodesActivity2, (byte) 7);
                // Reference to DownloadStore.exists(String) bound to this store, handed to the
                // dialog together with the two callbacks.
                MethodReference exists = new MethodReference(1, store, DownloadStore.class, "exists", "exists(Ljava/lang/String;)Z", 0, (byte) 2);
                EpisodesResultHandler resultHandler = new EpisodesResultHandler(episodesActivity2, (byte) 1);
                List languages = BatchOptions.collectLanguages(selected);
                // An empty language list becomes null, so one check covers both cases; with
                // nothing to offer, the user gets the batch_nothing_new snackbar and no dialog.
                if (languages.isEmpty()) {
                    languages = null;
                }
                if (languages == null) {
                    SnackbarHelper.show(episodesActivity2, R.string.batch_nothing_new, null, 6);
                } else {
                    // The dialog receives these Ref holders. The first language starts selected
                    // and its options come from optionsForLanguage. The first option's lang is
                    // preselected, or null when there are none, and stateRef starts with a null
                    // element.
                    Ref.ObjectRef languageRef = new Ref.ObjectRef();
                    String str = ((Language) CollectionsKt.first(languages)).lang;
                    languageRef.element = str;
                    Ref.ObjectRef optionsRef = new Ref.ObjectRef();
                    ArrayList options = BatchOptions.optionsForLanguage(str, selected);
                    optionsRef.element = options;
                    Ref.ObjectRef optionRef = new Ref.ObjectRef();
                    Language language = (Language) CollectionsKt.firstOrNull(options);
                    optionRef.element = language != null ? language.lang : null;
                    Ref.ObjectRef stateRef = new Ref.ObjectRef();
                    DialogFactory.show(episodesActivity2, new BatchDownloadDialog(episodesActivity2, selected, languages, languageRef, optionsRef, optionRef, stateRef, exists, callback, resultHandler));
                }
                return;
            default:
                EpisodesCompanion companion5 = EpisodesActivity.Companion;
                episodesActivity.cancelPendingResume();
                // Nothing happens when seasons is null or empty. A non-empty list is copied into a
                // new ArrayList because putParcelableArrayList takes an ArrayList. The dialog gets
                // it under the "seasons" key and tag.
                List value2 = (List) episodesActivity.getViewModel().seasons.getValue();
                if (value2 != null) {
                    if (!value2.isEmpty()) {
                        list = value2;
                    }
                    if (list != null) {
                        FragmentManager manager = episodesActivity.getSupportFragmentManager();
                        // The dialog is shown only while the state is not saved.
                        if (!manager.isStateSaved()) {
                            SeasonsDialog seasonsDialog = new SeasonsDialog();
                            Bundle bundle = new Bundle();
                            ArrayList items = new ArrayList(list);
                            bundle.putParcelableArrayList("seasons", items);
                            seasonsDialog.setArguments(bundle);
                            seasonsDialog.show(manager, "seasons");
                        }
                    }
                }
                return;
        }
    }
}
