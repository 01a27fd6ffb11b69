/*
 * A full-size frame that wraps one ad view and reports every touch it intercepts to a handler
 * without taking the gesture. Its removeAllViews also destroys any removed child that is a
 * DestroyableView.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class AdContainerLayout extends FrameLayout {
    public final AdTouchHandler touchHandler;

    public AdContainerLayout(Context context, View view, AdTouchHandler touchHandler) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(view);
        this.touchHandler = touchHandler;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        this.touchHandler.handleTouch(motionEvent);
        // Returning false lets each event go on to the child views, so the handler only observes
        // touches.
        return false;
    }

    @Override
    public final void removeAllViews() {
        // Children are collected first because after super.removeAllViews the layout has no
        // children left to find.
        List<DestroyableView> destroyableViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof DestroyableView) {
                destroyableViews.add((DestroyableView) child);
            }
        }
        super.removeAllViews();
        // Destroy the removed views only after they are detached.
        for (DestroyableView view : destroyableViews) {
            view.destroy();
        }
    }
}
