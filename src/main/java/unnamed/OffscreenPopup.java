/*
 * Shows a view off-screen and removes it again; showOffscreen and dismiss share the popup and
 * popupContext fields. The view sits in a full-size FrameLayout inside a non-focusable 1x1
 * PopupWindow with clipping off, anchored at (-1, -1) on the activity's decor view. showOffscreen
 * sets both fields together or clears both. dismiss closes the popup only while its activity is
 * alive, then always clears both. A second showOffscreen overwrites the fields without dismissing,
 * so call dismiss first.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/***
    Shows a view inside a 1x1 popup placed off the screen.
*/

@TargetApi(19)
public final class OffscreenPopup {
    public PopupWindow popup;
    public Context popupContext;

    public final void showOffscreen(Context activityContext, View popupView) {
        // On an unsupported or excluded platform, the fields keep whatever they held before.
        if (!PlatformChecks.isSupported() || PlatformChecks.isExcluded()) return;

        // Activity could have gotten destroyed.
        Window window = activityContext instanceof Activity
                ? ((Activity) activityContext).getWindow()
                : null;
        // A non-Activity context yields a null window, so no popup is created.
        if (window == null
                || window.getDecorView() == null
                || ((Activity) activityContext).isDestroyed()) {
            popup = null;
        } else {
            // The real view is added as a child of a 1x1 popup.
            FrameLayout contentView = new FrameLayout(activityContext);
            contentView.setLayoutParams(new ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            contentView.addView(popupView, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            popup = new PopupWindow(contentView, 1, 1, false);
            popup.setOutsideTouchable(true);
            // Turning clipping off lets the popup be placed at -1, -1, beyond the screen edge.
            popup.setClippingEnabled(false);
            DebugLogger.log("Displaying the 1x1 popup off the screen.");
            try {
                popup.showAtLocation(window.getDecorView(), Gravity.NO_GRAVITY, -1, -1);
            } catch (Exception e) {
                // Catch any exception.
                popup = null;
            }
        }
        // popupContext is set only when a popup was shown, so dismiss finds both fields set or
        // both null.
        popupContext = popup == null ? null : activityContext;
    }

    public final void dismiss() {
        if (popupContext != null && popup != null) {
            if (!(popupContext instanceof Activity)
                    || !((Activity) popupContext).isDestroyed()) {
                // Activity has not been destroyed.
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            }
            // The fields are cleared even when the activity was destroyed and no dismiss call was
            // made.
            popupContext = null;
            popup = null;
        }
    }
}
