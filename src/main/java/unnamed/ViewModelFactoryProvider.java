/*
 * Gives a view model factory that builds its model from the app's graph, which it finds through
 * the Application in the creation extras. Every kind builds EpisodesViewModel.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

/** Factories of the screens' view models; kind 15 makes the EpisodesViewModel. */
public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
    public final byte kind;

    public ViewModelFactoryProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                // The extras must carry the Application under APPLICATION_KEY, as
                // ViewModelStoreOwnerProvider kind 1 puts it there.
                Application app = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY);
                AppComponent graph = AndroidUtils.getAppComponent(app);
                switch (kind) {
                    default:
                        // Each create makes a new model. Asking for a class that EpisodesViewModel
                        // can't be cast to throws ClassCastException.
                        return modelClass.cast(new EpisodesViewModel(graph.getStorage(), graph.contentRepository.getValue()));
                }
            }
        };
    }
}
