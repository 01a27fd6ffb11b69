/*
 * Holds the R.style id that is used as the AlertDialog theme, for example by ExitDialog.
 */
package unnamed;

import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * The theme of the ad module's dialogs.
 */
public class AdThemeResources {
    public static final int dialogTheme = R.style.dialogTheme;
}
