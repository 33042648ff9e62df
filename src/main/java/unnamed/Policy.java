package unnamed;

import androidx.media3.common.AudioAttributes;

/** The audio attributes a {@link Route} works capabilities out for (DispatchTask 5). */
public final class Policy {
    public AudioAttributes attributes = AudioAttributes.DEFAULT;
}
