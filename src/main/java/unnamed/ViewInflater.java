/*
 * Creates views for layout inflation, either through overridable factory methods for specific
 * widgets or by name through reflection. createViewByName loads a View class, optionally
 * prepending a package prefix, and caches its two-argument constructor in a static cache shared by
 * all inflaters. Callers must place the Context and AttributeSet into constructorArgs before
 * calling it, because the array is passed to the constructor as it stands.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.landafen.R;

import java.lang.reflect.Constructor;

public class ViewInflater {
    public static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    /**
     * getConstructor finds only a public constructor taking exactly a Context and an AttributeSet.
     */
    public static final Class[] CONSTRUCTOR_SIGNATURE = {Context.class, AttributeSet.class};
    public static final int[] ON_CLICK_ATTRS = {16843375};
    public static final int[] ACCESSIBILITY_HEADING_ATTRS = {16844160};
    public static final int[] PANE_TITLE_ATTRS = {16844156};
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = {16844148};
    public static final ConstructorCache CONSTRUCTOR_CACHE = new ConstructorCache(0);
    public final Object[] constructorArgs = new Object[2];

    public CustomTextView createTextView(Context context, AttributeSet attrs) {
        return new CustomTextView(context, attrs);
    }

    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        return new AppCompatButton(context, attrs);
    }

    public CustomCheckBox createCheckBox(Context context, AttributeSet attrs) {
        // Unlike the other factory methods, the checkbox is given an explicit default style
        // attribute.
        return new CustomCheckBox(context, attrs, R.attr.checkboxStyle);
    }

    public CustomImageView createImageView(Context context, AttributeSet attrs) {
        return new CustomImageView(context, attrs);
    }

    public AppCompatTextView createAppCompatTextView(Context context, AttributeSet attrs) {
        return new AppCompatTextView(context, attrs);
    }

    // Constructors are cached under the unprefixed name.
    public final View createViewByName(Context context, String str, String str2) {
        // Example: a first call for "Button" with prefix "android.widget." caches that class's
        // constructor, and a later call for "Button" reuses it whatever prefix is passed.
        Constructor declaredConstructor = (Constructor) CONSTRUCTOR_CACHE.get(str);
        try {
            if (declaredConstructor == null) {
                // The class is loaded without being initialized, using the context's class loader;
                // asSubclass fails for a class that is not a View.
                declaredConstructor = Class.forName(str2 != null ? str2.concat(str) : str, false, context.getClassLoader())
                        .asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
                // Only a constructor that was found is cached, so a failed lookup is retried on
                // the next call.
                CONSTRUCTOR_CACHE.put(str, declaredConstructor);
            }
            declaredConstructor.setAccessible(true);
            return (View) declaredConstructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
