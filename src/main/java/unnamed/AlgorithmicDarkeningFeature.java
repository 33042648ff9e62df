/*
 * Decides whether the ALGORITHMIC_DARKENING flag is usable. It requires the base flag to be on.
 * Below API 29 it also reads the current WebView package and compares the number found in its
 * version name against a minimum major version.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag {
    public final Pattern versionPattern = Pattern.compile("");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override 
    public final boolean isEnabled() {
        boolean originalEnabled = super.isEnabled();
        if (!originalEnabled) {
            return false;
        }

        int apiLevel = Build.VERSION.SDK_INT;
        // Below API 29 the WebView package must be at major version 105 or newer.
        if (apiLevel < 29) {
            int reflectionState = WebViewReflection.STATE;
            PackageInfo pkgInfo = null;

            if (apiLevel >= 26) {
                // API 26 and up expose the WebView package directly, while older releases go
                // through reflection. Any reflection failure leaves the package null, so the
                // feature reports off.
                pkgInfo = WebView.getCurrentWebViewPackage();
            } else {

                try {
                    pkgInfo = WebViewReflection.getCurrentWebViewPackageReflectively();
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ignored) {
                }
            }

            if (pkgInfo == null) {
                return false;
            }

            Matcher matcher = this.versionPattern.matcher(pkgInfo.versionName);
            if (!matcher.find()) {
                return false;
            }

            String versionStr = pkgInfo.versionName.substring(matcher.start(), matcher.end());
            // The matched text must be an integer, otherwise parseInt throws NumberFormatException
            // out of isEnabled.
            int majorVersion = Integer.parseInt(versionStr);
            return majorVersion >= 105;
        }

        return true;
    }
}
