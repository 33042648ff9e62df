package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/** A fragment whose view inflateView inflates and inflatedView keeps (TaskRunnable kind 13). */
public class InflatingFragment extends Fragment {
    public View inflatedView;

    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container, null);
    }
}
