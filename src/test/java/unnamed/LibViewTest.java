/*
 * Covers the inset value type and its conversion to and from the platform, a container that
 * reports every touch and destroys a destroyable child as it is removed, a 1x1 popup tied to a
 * live activity, two small touch filters, and the web view handler that sends events on the main
 * looper. Destroyable records whether it was still attached at the moment destroy ran. The web
 * view test shows events are queued and delivered only once the main looper runs.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.internal.ads.zzcgz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Insets, the ad container, the off-screen popup, touch helpers and web view events. */
@RunWith(RobolectricTestRunner.class)
public class LibViewTest {

    @Test
    public void edgeInsetsUnionOfEqualityAndPlatform() {
        // Each input sets a different side, so the union is (0, 24, 0, 48).
        EdgeInsets union = EdgeInsets.union(EdgeInsets.of(0, 24, 0, 0), EdgeInsets.of(0, 0, 0, 48));
        assertEquals(new EdgeInsets(0, 24, 0, 48), union);
        // Equality compares the sides by position, so the same values in other slots are not
        // equal.
        assertNotEquals(new EdgeInsets(24, 0, 0, 48), union);
        // All-zero insets come back as the shared EMPTY instance.
        assertSame(EdgeInsets.EMPTY, EdgeInsets.of(0, 0, 0, 0));
        // The rect's left, top, right and bottom map to the same four sides.
        assertEquals(new EdgeInsets(1, 2, 3, 4), EdgeInsets.fromRect(new Rect(1, 2, 3, 4)));
        assertEquals(Insets.of(1, 2, 3, 4), new EdgeInsets(1, 2, 3, 4).toPlatform());
        assertEquals(union, EdgeInsets.fromPlatform(Insets.of(0, 24, 0, 48)));
    }

    static final class Destroyable extends View implements DestroyableView {
        boolean destroyed;
        boolean attachedWhenDestroyed;

        Destroyable(Context context) {
            super(context);
        }

        @Override
        public void destroy() {
            destroyed = true;
            // A null parent here shows the view was detached before destroy ran.
            attachedWhenDestroyed = getParent() != null;
        }
    }

    @Test
    public void adContainerShowsEveryTouchAndDestroysRemovedChildren() {
        Context context = RuntimeEnvironment.getApplication();
        List<MotionEvent> seen = new ArrayList<>();
        Destroyable ad = new Destroyable(context);
        AdContainerLayout container = new AdContainerLayout(context, ad, seen::add);
        View plain = new View(context);
        container.addView(plain);

        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // The listener sees the touch at the container level, before any child handles it.
        container.dispatchTouchEvent(down);
        assertEquals(1, seen.size());
        // It is given the same event object, not a copy.
        assertSame(down, seen.get(0));

        container.removeAllViews();
        assertEquals(0, container.getChildCount());
        assertTrue(ad.destroyed);
        // The ad view is destroyed only after it is detached from the container.
        assertFalse(ad.attachedWhenDestroyed);
    }

    @Test
    public void offscreenPopupShowsForALiveActivityAndClearsOnDismiss() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        OffscreenPopup offscreen = new OffscreenPopup();
        View content = new View(activity);
        offscreen.showOffscreen(activity, content);
        assertTrue(offscreen.popup.isShowing());
        // The popup is 1 pixel by 1 pixel, so the product of its sizes is 1.
        assertEquals(1, offscreen.popup.getWidth() * offscreen.popup.getHeight());
        // The activity is kept as popupContext while the popup shows.
        assertSame(activity, offscreen.popupContext);

        PopupWindow shown = offscreen.popup;
        offscreen.dismiss();
        assertFalse(shown.isShowing());
        assertNull(offscreen.popup);
        // dismiss hides the popup and clears both the popup and its context.
        assertNull(offscreen.popupContext);

        controller.destroy();
        // Once the activity is destroyed, showOffscreen creates no popup at all.
        offscreen.showOffscreen(activity, new View(activity));
        assertNull(offscreen.popup);
        assertNull(offscreen.popupContext);
    }

    @Test
    public void motionSourceAndIndexFilterFollowTheirComments() {
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        // A touchscreen source includes the pointer class bits, so the check passes.
        assertTrue(MotionEventUtil.isFromSource(event, InputDevice.SOURCE_CLASS_POINTER));
        // An empty mask has no bits to miss, so it always matches.
        assertTrue(MotionEventUtil.isFromSource(event, 0));
        // The mouse source sets bits the touchscreen lacks, so the check fails.
        assertFalse(MotionEventUtil.isFromSource(event, InputDevice.SOURCE_MOUSE));

        // Of the values 0 to 2, only 0 and 1 are accepted.
        assertTrue(ZeroOrOneFilter.INSTANCE.accepts(0));
        assertTrue(ZeroOrOneFilter.INSTANCE.accepts(1));
        assertFalse(ZeroOrOneFilter.INSTANCE.accepts(2));
    }

    @Test
    public void webViewEventsReachTheOwnerOnTheMainThread() {
        List<Map> events = new ArrayList<>();
        WebViewHost owner = new WebViewHost() {
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            public zzcgz getVersionInfo() {
                return new zzcgz("21.0");
            }

            public void dispatchEvent(String event, Map params) {
                assertEquals("onPrecacheEvent", event);
                events.add(params);
            }
        };
        WebViewEventHandler handler = new WebViewEventHandler(owner) {
            public boolean isUrlAllowed(String url) {
                return true;
            }

            public void onCacheReady() {
            }
        };
        // The event is posted to the main looper, not delivered right away.
        handler.postCountEvent("src", "key", 40);
        assertTrue(events.isEmpty());
        // Running the main looper delivers the queued event to the owner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals("src", events.get(0).get("src"));
        // The count reaches the owner as the string "40" under progressPct.
        assertEquals("40", events.get(0).get("progressPct"));
    }
}
