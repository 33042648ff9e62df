package unnamed;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import androidx.core.view.ViewKt;

/**
 * The banner that asks to turn on notifications. It shows while the screen has downloads
 * ([enabled]), notifications may not be posted, and the user has not hidden it; it is checked
 * again whenever the screen resumes (e.g. back from the settings).
 */
public final class NotificationsController implements DefaultLifecycleObserver {
    public final BaseActivity activity;
    public final NotificationsBannerBinding binding;
    public final Function0 turnOn;
    public boolean enabled;

    public NotificationsController(BaseActivity activity, NotificationsBannerBinding binding, Function0 turnOn) {
        this.activity = activity;
        this.binding = binding;
        this.turnOn = turnOn;
        binding.turnOn.setOnClickListener(v -> turnOn.invoke());
        binding.close.setOnClickListener(v -> {
            activity.getAppStorage().pointAndUpdate(new PreferenceEdit((byte) 0, true));
            refresh();
        });
        activity.getLifecycle().addObserver(this);
        refresh();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        refresh();
    }

    public final void refresh() {
        boolean allowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        Boolean hidden = null;
        try {
            hidden = (Boolean) activity.getAppStorage().getPrefs().get(PreferenceKeys.NOTIFICATIONS_BANNER_HIDDEN);
        } catch (Exception e) {
            android.util.Log.e("AppStorage", "read failed", e);
        }
        ViewKt.setVisible(binding.root, enabled && !allowed && !Boolean.TRUE.equals(hidden));
    }
}
