package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

/** A fragment whose view t inflates and e0 keeps (TaskRunnable kind 13). */
public class u41 extends Fragment {
    public View e0;

    public View t(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container, null);
    }
}
