package unnamed;

import android.view.MotionEvent;

public final class MotionEventUtil {
    /**
     * True only if every bit of source is also set in the event's source. If source is 0, the
     * result is always true.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int source) {
        return (source & motionEvent.getSource()) == source;
    }
}
