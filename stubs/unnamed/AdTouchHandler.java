// Stands in for the ad SDK's observer of the touches on an ad container.
package unnamed;

import android.view.MotionEvent;

public interface AdTouchHandler {
    void handleTouch(MotionEvent event);
}
