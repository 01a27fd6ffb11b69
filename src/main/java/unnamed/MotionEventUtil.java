package unnamed;

import android.view.MotionEvent;

public final class MotionEventUtil {
    /**
     * True only if every bit of i is also set in the event's source. If i is 0, the result is
     * always true.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int i) {
        int i2 = i & motionEvent.getSource();
        return i2 == i;
    }
}
