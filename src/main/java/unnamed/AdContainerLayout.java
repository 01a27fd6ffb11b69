package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one ad view so it fills the parent, and lets a touch handler see every touch.
 */
public final class AdContainerLayout extends FrameLayout {
    public final AdTouchHandler touchHandler;

    public AdContainerLayout(Context context, View view, AdTouchHandler touchHandler) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        addView(view);
        this.touchHandler = touchHandler;
    }

    /**
     * Returning false never steals the gesture, so the child still gets every event. The handler
     * only observes the events.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        this.touchHandler.handleTouch(motionEvent);
        return false;
    }

    /**
     * Children are collected before the call to super, because super.removeAllViews() empties the
     * child list this loop reads.
     */
    @Override
    public final void removeAllViews() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            View childAt = getChildAt(i2);
            if (childAt != null && (childAt instanceof DestroyableView)) {
                arrayList.add((DestroyableView) childAt);
            }
        }
        super.removeAllViews();
        // Destroy the removed views only after they are detached.
        int size = arrayList.size();
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            ((DestroyableView) obj).destroy();
        }
    }
}
