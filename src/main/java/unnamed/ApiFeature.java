package unnamed;

import com.google.android.gms.common.Feature;

/** A Play services API feature, with a flag the features of CoroutineHelpers carry. */
public final class ApiFeature extends Feature {
    public final boolean flag;

    public ApiFeature(String name, int oldVersion, long version, boolean flag) {
        super(name, oldVersion, version);
        this.flag = flag;
    }
}
