/*
 * Read and write access to one Drawable held by the implementing object.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {

    Drawable getDrawable();

    void setDrawable(Drawable drawable);
}
