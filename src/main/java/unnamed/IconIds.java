/*
 * Exposes a drawable resource id as a constant outside the R class.
 */
package unnamed;

import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * Icons the ad module names: ICON is the small icon of the custom notification.
 */
public class IconIds {
    public static final int ICON = R.drawable.icon;
}
