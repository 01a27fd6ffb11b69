/*
 * Declares how a tint is set: as a single color, as a ColorStateList, and the PorterDuff mode used
 * to apply it.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {

    void setTint(int color);

    void setTintList(ColorStateList tintList);

    void setTintMode(PorterDuff.Mode tintMode);
}
