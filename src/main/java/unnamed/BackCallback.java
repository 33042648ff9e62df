package unnamed;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

/** An enabled back callback that hands itself to a kotlin function when back is pressed. */
public final class BackCallback extends OnBackPressedCallback {
    public final Function1 onBackPressed;

    public BackCallback(Function1 onBackPressed) {
        super(true);
        this.onBackPressed = onBackPressed;
    }

    @Override
    public final void handleOnBackPressed() {
        this.onBackPressed.invoke(this);
    }
}
