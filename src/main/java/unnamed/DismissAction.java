package unnamed;

import com.landafen.security.NativeSigner;

import kotlin.jvm.functions.Function0;

/**
 * Small no-argument lambdas of several screens, told apart by kind. Each kind is the lambda of
 * the caller named at its case.
 */
public final class DismissAction implements Function0 {
    public final byte kind;

    public DismissAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 18:
                // NativeSigner's certificate
                return NativeSigner.readCertificate();
            case 19:
                // NativeSigner's certificate error
                return NativeSigner.readCertificateError();
            case 6:
                // BaseActivity.openNotificationSettings: nothing more after the permission answer
                return kotlin.Unit.INSTANCE;
            case 13:
                // DownloadsActivity's and SeriesDownloadsActivity's view model factory
                return new androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory();
            case 23:
                // PlayerActivity's view model factory
                return PlayerViewModel.Factory;
            case 24:
            case 25:
            case 26:
                // PlayerActivity's cast menu rows that only show a state (playing on, connecting,
                // searching): a click does nothing
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("DismissAction kind " + this.kind);
        }
    }
}
