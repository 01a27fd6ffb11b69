/*
 * Exposes a menu resource id as a constant outside the R class.
 */
package unnamed;

import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * Menus the ad module inflates.
 */
public class MenuResources {
    public static final int admenu = R.menu.admenu;
}
