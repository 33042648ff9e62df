package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Small lambdas of several classes that capture one object, told apart by kind. Each kind is the
 * lambda of the caller named at its case.
 */
public final class DownloadLabelFormatter implements Function0, Function1 {
    public final Object target;
    public final byte kind;

    public DownloadLabelFormatter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                throw new IllegalStateException("DownloadLabelFormatter kind " + this.kind);
        }
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 17: {
                // ServersBottomSheet: a server row was picked.
                ServersBottomSheet sheet = (ServersBottomSheet) this.target;
                sheet.selected = true;
                ServersBottomSheetListener listener = sheet.listener;
                if (listener != null) {
                    listener.onServerSelected((com.landafen.models.Episode) sheet.episode$delegate.getValue(), (com.landafen.models.Server) arg);
                }
                sheet.dismiss();
                return Unit.INSTANCE;
            }
            case 1:
                // ProvidersFactory: AuthenticatorInterceptor keeps a new clock offset (seconds)
                ((AppComponent) this.target).getStorage().pointAndUpdate(new PutLongOperation(PreferenceKeys.CLOCK_OFFSET_SECONDS.getName(), ((Number) arg).longValue()));
                return Unit.INSTANCE;
            case 9: {
                // DownloadsActivity: a series group was tapped, its screen opens
                android.app.Activity activity = (android.app.Activity) this.target;
                activity.startActivity(new android.content.Intent(activity, com.landafen.ui.screens.SeriesDownloadsActivity.class)
                        .putExtra("SERIES_ID", ((DownloadGroup) arg).id));
                return Unit.INSTANCE;
            }
            case 2:
                // BaseActivity: back pressed (arg is its BackCallback)
                ((BaseActivity) this.target).onBackAction();
                return Unit.INSTANCE;
            case 13:
                // PlayerActivity.onCreate: the interstitial on opening closed (arg: shown), the source opens
                ((MultiTaskCallable) this.target).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DownloadLabelFormatter kind " + this.kind);
        }
    }
}
