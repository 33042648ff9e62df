/*
 * Draws a stroked arc that starts at twelve o'clock and sweeps clockwise in proportion to the
 * level. Until a paint is set, nothing is drawn and alpha or color filter calls have no effect.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The player's download progress: a ring whose arc is the drawable's level, 0 to 100. */
public final class LevelDrawable extends Drawable {
    public Paint paint;
    private final RectF bounds = new RectF();

    @Override
    public void draw(Canvas canvas) {
        Paint current = paint;
        if (current == null) {
            return;
        }
        current.setStyle(Paint.Style.STROKE);
        Rect rect = getBounds();
        // The stroke is centred on the path, so insetting by half its width on each side keeps the
        // ring inside the bounds.
        float inset = current.getStrokeWidth() / 2.0f;
        bounds.set(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset);
        // Levels above 100 are capped to a full circle; for example, level 25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90.0f, 360.0f * Math.min(100, getLevel()) / 100.0f, false, current);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Returning true tells Drawable that the appearance changed with the level.
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        if (paint != null) {
            paint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (paint != null) {
            paint.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
