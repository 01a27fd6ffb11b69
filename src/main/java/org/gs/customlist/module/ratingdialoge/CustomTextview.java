/*
 * A text view that sets a bundled font from the assets folder when it is inflated from a layout.
 */
package org.gs.customlist.module.ratingdialoge;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the app's light font, the one the security screens load from assets.
 */
public class CustomTextview extends AppCompatTextView {

    public CustomTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // createFromAsset runs on every construction, and throws if the file is missing from
        // assets.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf"));
    }
}
