/*
 * Base screen for the app's activities. onCreate sets up edge-to-edge insets for the running API
 * level before AppCompat's own setup. It then registers back handling, removes fragments restored
 * from saved state and starts a startup task. A single POST_NOTIFICATIONS launcher, registered in
 * the constructor, serves both notification entry points, and pendingCallback is set just before
 * each launch. onStart starts the download service once per process through a static flag.
 * ensureStorageThen chooses between a rewarded-ad prompt, an interstitial, or loading ads and
 * running a request task.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.firebase.analytics.connector.ads;
import com.landafen.R;
import com.landafen.download.MyDownloadService;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity reaches STARTED. Both openNotificationSettings and
     * requestNotificationPermission launch it.
     */
    public final ActivityResultLauncher<Object> permissionLauncher;

    /**
     * Replaced just before each permission launch: a DismissAction when coming from
     * openNotificationSettings, or the caller's callback in requestNotificationPermission.
     */
    public Function0 pendingCallback;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Subclasses return true to keep setContentView from applying ViewInsets to their content
     * view.
     */
    public boolean skipPermissionPrompt() { return false; }

    /** Back pressed (BaseActivity's OnBackPressedCallback); closes the screen unless overridden. */
    public void onBackAction() {
        finish();
    }

    /** True on the player screen. */
    public boolean isPlayerScreen() {
        return false;
    }

    public BaseActivity() {
        // AppCompatActivity's own constructor registers its delegate's saved state and context
        // listener.

        PendingIntentFactory contract = new PendingIntentFactory((byte) 1);
        ResultHandler handler = new ResultHandler(this, (byte) 5);

        // Doing this at construction time makes the launcher usable from any later method without
        // a lifecycle check.
        permissionLauncher = registerForActivityResult(contract, handler);
    }

    public final AppStorage getAppStorage() {
        // Resolved through the app-wide component on every call; nothing is cached in the
        // activity.
        return AndroidUtils.getAppComponent(this).getStorage();
    }

    public final void openNotificationSettings() {
        Intent intent;
        // On Android 13+, while asking is still worthwhile, the permission dialog is shown instead
        // of any settings screen.
        if (shouldRequestNotifications()) {
            pendingCallback = new DismissAction((byte) 6);
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            return;
        }
        // Per-app and per-channel notification settings actions exist only from Oreo on, so older
        // systems get the app details screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent = SettingsIntents.appDetails(this);
        } else if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", getPackageName())
                    .putExtra("android.provider.extra.CHANNEL_ID", "download_channel");
            intent.getClass();
        } else {
            intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            intent.getClass();
        }
        // If no activity handles the intent, app details is tried next; if that also fails, an
        // error snackbar is shown instead of crashing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(SettingsIntents.appDetails(this));
            } catch (Exception ex) {
                SnackbarHelper.show(this, R.string.error_open_settings, MessageType.ERROR, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ads.void_(this);
        BarStyle statusBarStyle = new BarStyle(new ErrorCodeFilter((byte) 27));
        BarStyle navigationBarStyle = new BarStyle(new ErrorCodeFilter((byte) 27));

        View decorView = getWindow().getDecorView();
        decorView.getClass();

        // Pick the insets handling for the running API level once and cache it
        if (InsetsModes.current == null) {
            int i = Build.VERSION.SDK_INT;
            InsetsModes.current = i >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new InsetsModeApi35() : i >= Build.VERSION_CODES.R ? new InsetsModeApi30() : i >= Build.VERSION_CODES.Q ? new InsetsModeApi29() : i >= Build.VERSION_CODES.P ? new InsetsModeApi28() : i >= Build.VERSION_CODES.O ? new InsetsModeApi26() : new InsetsModeLegacy();
        }
        InsetsMode insetsMode = InsetsModes.current;
        InsetsUpdater updater = new InsetsUpdater(insetsMode, statusBarStyle, navigationBarStyle, this, decorView);
        ViewGroup group = (ViewGroup) decorView;

        // Add a hidden host view to the decor view unless one is already attached
        int i = 0;
        while (true) {
            if (i >= group.getChildCount()) {
                Context context = group.getContext();
                View view = new InsetsHostView(updater, context);
                // The InsetsMode tag is what the loop checks on later calls, so a decor view gets
                // at most one host view. GONE and willNotDraw keep it out of layout and drawing.
                view.setTag(insetsMode);
                view.setVisibility(View.GONE);
                view.setWillNotDraw(true);
                group.addView(view);
                break;
            }
            int i2 = i + 1;
            View childAt = group.getChildAt(i);
            if (childAt == null) {
                // A null child inside the counted range means the hierarchy changed during the
                // scan.
                throw new IndexOutOfBoundsException();
            }
            if (childAt.getTag() instanceof InsetsMode) {
                break;
            }
            i = i2;
        }
        // Applies the bar styles once right away for the initial window state.
        updater.run();

        Window window = getWindow();
        window.getClass();
        insetsMode.apply(window);

        // Insets and window setup above come first, so they are in place before AppCompat's own
        // creation work runs.
        super.onCreate(bundle);

        ActivityTracker.register(this);

        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        DownloadLabelFormatter labelFormatter = new DownloadLabelFormatter(this, (byte) 2);
        dispatcher.getClass();
        // Passing this activity as lifecycle owner ties the callback to its lifecycle; it is
        // removed when the activity is destroyed.
        dispatcher.addCallback(this, new BackCallback(labelFormatter));

        List list = getSupportFragmentManager().getFragments();
        list.getClass();
        // Fragments restored by the system are removed at once, so the screen starts with none.
        // The synchronous commit tolerates state already being saved.
        if (!list.isEmpty()) {
            FragmentManager registry = getSupportFragmentManager();
            FragmentTransaction batch = registry.beginTransaction();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                batch.remove((Fragment) iterator.next());
            }
            batch.commitNowAllowingStateLoss();
        }

        // Runs in the lifecycle scope, so the task is cancelled when the activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new StartupTask(this, null, (byte) 1), 3);
    }

    @Override
    public void onStart() {
        super.onStart();
        // isRunning is a static flag, so only the first activity to start sends INIT. It is set
        // before startService is called.
        if (MyDownloadService.isRunning) {
            return;
        }
        MyDownloadService.isRunning = true;
        try {
            Intent intent = new Intent(this, (Class<?>) MyDownloadService.class);
            intent.setAction("androidx.media3.exoplayer.downloadService.action.INIT");
            startService(intent);
        } catch (IllegalStateException e) {
            Log.w("BaseActivity", "Couldn't start the download service", e);
            MyDownloadService.isRunning = false;
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (!skipPermissionPrompt() && view != null) {
            ViewInsets.apply(view, 655);
        }
        if (view != null) {
            // Any layout with a castBar view gets a MiniPlayerController bound to it. The
            // controller is not kept in a field here.
            View castBar = view.findViewById(R.id.castBar);
            if (castBar != null) {
                new MiniPlayerController(this, MiniPlayerBinding.bind(castBar));
            }
        }
    }

    /**
     * Checks ad state in a fixed order and takes the first matching path. Ads disabled calls
     * onFailure at once. An available rewarded ad shows a prompt dialog holding both callbacks. An
     * available interstitial is shown with onFailure forwarded. Otherwise ads are loaded and the
     * request task starts.
     */
    public final void ensureStorageThen(int requestCode, String source, Function1 action, Function0 onSuccess, Function0 onFailure) {
        AdManager a = AdManager.INSTANCE;
        if (!AdManager.isAdsEnabled()) {
            onFailure.invoke();
            return;
        }
        if (AdManager.canShowRewarded()) {
            MutableFlag flag = new MutableFlag();
            DialogFactory.show(this, new RewardedAdPrompt(this, requestCode, flag, source, onFailure, onSuccess));
            return;
        }
        if (AdManager.canShowInterstitial()) {
            AdManager.showInterstitial(this, new FailureForwarder(onFailure, (byte) 0));
            return;
        }
        AdManager.loadAds();
        // action receives TRUE before the request task starts, so the caller hears about it while
        // ads are still loading.
        action.invoke(Boolean.TRUE);
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new AdRequestTask(action, this, requestCode, source, onSuccess, onFailure, null), 3);
    }

    public final void requestNotificationPermission(Function0 callback) {
        AppStorage storage = getAppStorage();
        storage.getClass();
        // The preference is written on every call, before deciding whether to ask.
        storage.pointAndUpdate(new PreferenceEdit((byte) 0, false));

        // With nothing to ask for, the callback runs immediately and no dialog appears.
        if (!shouldRequestNotifications()) {
            callback.invoke();
            return;
        }
        // When the system says a rationale should be shown, a dialog takes over and receives the
        // callback instead of the launcher.
        if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
            MutableFlag flag = new MutableFlag();
            DialogFactory.show(this, new ActionHandler(flag, this, callback, (byte) 1));
            return;
        }
        pendingCallback = callback;
        permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    public final boolean shouldRequestNotifications() {
        // Returns true only on API 33+ with the permission not yet granted, and only if there is
        // either no stored denial or a rationale still on offer. Example: stored TRUE with no
        // rationale gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        AppStorage storage = getAppStorage();
        storage.getClass();
        Boolean prompted = Boolean.FALSE;
        try {
            PreferenceReader reader = storage.getPrefs();
            reader.getClass();
            Boolean stored = (Boolean) reader.get(PreferenceKeys.NOTIFICATIONS_DENIED);
            // A missing value or a failed read leaves prompted false, which allows the prompt.
            prompted = stored != null ? stored.booleanValue() : false;
        } catch (Exception e) {
            Log.e("AppStorage", "read failed", e);
        }
        // Prompt if never denied before, or if the system would still show a rationale.
        return !prompted || shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS);
    }
}
