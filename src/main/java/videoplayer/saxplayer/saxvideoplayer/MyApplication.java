/*
 * Holds static flags and lists that screens read and write directly, so they live as long as the
 * process and are shared across activities without being passed along. onCreate builds the single
 * AppOpenManager and sets its suppression flag from the stored AD_FREE preference once at start.
 * That is why a change to that preference needs a restart to take effect.
 */
package videoplayer.saxplayer.saxvideoplayer;

import android.app.Application;

import org.gs.customlist.module.classess.AppOpenManager;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.PrefsHelper;
import unnamed.VideoItem;

/**
 * The application class: holds the app-wide state the screens and lists share, and starts the
 * app-open ads.
 */
public class MyApplication extends Application {
    /** The videos selected on the current list; the toolbar's hide, unhide and delete act on them. */
    public static ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    /** The list handed to the player. */
    public static ArrayList<VideoItem> playlistVideos = new ArrayList<>();
    public static boolean isSearchOpen = false;
    /** True while a search query filters a list. */
    public static boolean isSearching = false;
    /** True while the Folder tab shows one folder's videos. */
    public static boolean isFolderOpen = false;
    /** Set when the selection was cleared by a hide, unhide or page change. */
    public static boolean refreshList = false;
    /**
     * Created once per process in onCreate and null before it runs.
     */
    public static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        // Ad free (from the config, or from the more-apps coins, which ask for a restart) keeps
        // app-open ads from showing on foreground.
        AppOpenManager.isStartAdSuppressed = PrefsHelper.getBoolean(this, AppConstants.AD_FREE);
    }
}
