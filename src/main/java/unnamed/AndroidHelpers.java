/*
 * Static entry points that forward unchanged to CoroutineScopes, so Java code on the episodes
 * screen can reach the child-view lookup and a view model's coroutine scope.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;

/** ViewBindings.findChildViewById and viewModelScope, as the episodes screen calls them. */
public final class AndroidHelpers {
    private AndroidHelpers() {
    }

    public static View findChildViewById(View rootView, int id) {
        return CoroutineScopes.findChildViewById(rootView, id);
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return CoroutineScopes.viewModelScope(viewModel);
    }
}
