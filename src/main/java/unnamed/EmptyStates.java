/*
 * Fills an empty-state view through its binding. show sets the icon, title and message and hides
 * the button. showWithAction reuses show and then turns the button on with its own text, icon and
 * runnable.
 */
package unnamed;

import android.view.View;

/** Fills view_empty: icon, title and message, with or without an action button. */
public final class EmptyStates {
    private EmptyStates() {
    }

    public static void show(EmptyViewBinding binding, int iconRes, int titleRes, CharSequence message) {
        binding.icon.setImageResource(iconRes);
        binding.title.setText(titleRes);
        binding.message.setText(message);
        // Hiding the button and dropping its listener stops a reused view from keeping an earlier
        // action.
        binding.action.setVisibility(View.GONE);
        binding.action.setOnClickListener(null);
    }

    public static void showWithAction(EmptyViewBinding binding, int iconRes, int titleRes, CharSequence message, int actionTextRes, int actionIconRes, Runnable action) {
        // The reset runs first, so the button is only shown once it is fully set.
        show(binding, iconRes, titleRes, message);
        binding.action.setText(actionTextRes);
        binding.action.setIconResource(actionIconRes);
        binding.action.setOnClickListener(v -> action.run());
        binding.action.setVisibility(View.VISIBLE);
    }
}
