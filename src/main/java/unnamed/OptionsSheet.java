/*
 * Builds a BottomSheetDialog whose content is a vertical list of text rows, each with a start
 * icon. show creates the sheet, lets the caller add rows through addOption, then displays it. A
 * tapped row dismisses the dialog and then runs its action.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** A bottom sheet of options (icon and label); a tap runs the option and closes the sheet. */
public final class OptionsSheet {
    public final Activity activity;
    public final BottomSheetDialog dialog;
    public final LinearLayout list;

    public OptionsSheet(Activity activity) {
        this.activity = activity;
        this.dialog = new BottomSheetDialog(activity);
        this.list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // Gives 8 dp of vertical space above the first row and below the last.
        int padding = dp(8);
        list.setPadding(0, padding, 0, padding);
        dialog.setContentView(list);
    }

    /** Builds a sheet, lets configure add the options and shows it. */
    public static OptionsSheet show(Activity activity, Function1 configure) {
        OptionsSheet sheet = new OptionsSheet(activity);
        // configure runs before show, so all its rows exist when the sheet first appears.
        configure.invoke(sheet);
        sheet.dialog.show();
        return sheet;
    }

    public final void addOption(int iconRes, int titleRes, boolean destructive, Function0 action) {
        TextView row = new TextView(activity);
        row.setText(titleRes);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Relative drawables place the icon on the start side, which is the right in right-to-left
        // layouts, at its intrinsic size.
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        row.setCompoundDrawablePadding(dp(16));
        row.setPadding(dp(16), dp(12), dp(16), dp(12));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Destructive rows use the accent color; other rows keep the TextView's default text
        // color.
        if (destructive) {
            row.setTextColor(activity.getColor(com.landafen.R.color.accent));
        }
        row.setOnClickListener(v -> {
            // Dismissing before the action keeps the sheet from staying open if the action throws
            // or opens another screen.
            dialog.dismiss();
            action.invoke();
        });
        list.addView(row);
    }

    private int dp(int value) {
        // Converts density-independent pixels to pixels for this screen, rounded to the nearest
        // pixel; for example, at density 2.75, 16 dp gives 44 px and 12 dp gives 33 px.
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
