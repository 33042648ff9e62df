/*
 * Holds fixed theme color constants, set during static initialization: IS_ENABLED is true, and
 * DEFAULT_COLOR and UNSET_COLOR are both -1.
 */
package unnamed;

import android.graphics.Color;

public abstract class ThemeColorDefaults {
  public static final int DEFAULT_COLOR;

  public static final boolean IS_ENABLED;

  public static final int UNSET_COLOR;

  static {
    Color.parseColor("");
    Color.parseColor("");
    Color.parseColor("");
    Color.parseColor("");
    Color.parseColor("");
    IS_ENABLED = true;
    DEFAULT_COLOR = -1;
    UNSET_COLOR = -1;
  }
}
