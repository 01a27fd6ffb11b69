/*
 * Runs the main screen of a video player: a three-tab pager for all videos, folders and hidden
 * videos, and a toolbar that switches between search, sort and selection actions. Two background
 * tasks move the selected videos into a vidplayer folder under Downloads and back out again.
 * Storage permission gates everything, because init runs only once read and write are both
 * granted. init loads the stored hidden-folder map, wires every listener and handler, then
 * schedules the startup ad and notification work. The screen drives the tab fragments and adapters
 * by sending Messages to their static Handlers, and exposes its own uiHandler and listHandler the
 * same way, while shared state lives in static fields here and in MyApplication.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.gs.customlist.module.apimaster.CustomNotification;
import org.gs.customlist.module.moreapp.MoreAppActivity;

import unnamed.FileDeleteTask;
import unnamed.MediaDeleteTask;
import unnamed.AdCallback;
import unnamed.SortVideosTask;
import unnamed.PrefUtils;
import unnamed.MediaSyncTask;
import unnamed.AdDisplayListener;
import unnamed.PrefKeys;
import unnamed.RemoteConfigChecker;
import unnamed.AdManager;
import unnamed.CustomDialog;
import unnamed.AdPopupLauncher;
import unnamed.ExitDialog;
import unnamed.PrefsHelper;
import unnamed.VideoListAdapter;
import unnamed.ConnectivityHelper;
import unnamed.VideoTabAdapter;
import unnamed.AppConstants;
import unnamed.MainPagerAdapter;
import unnamed.FolderTabFragment;
import unnamed.HiddenTabFragment;
import unnamed.VideoTabFragment;
import unnamed.VideoItem;

import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;
import videoplayer.saxplayer.saxvideoplayer.Utils.CustomViewPager;

/**
 * All startup begins in onCreate. It either calls init directly or waits for
 * onRequestPermissionsResult to call it, so no view field or handler below is set before storage
 * access is granted.
 */
public class MainActivity extends AppCompatActivity {

    /*
     * Variable Declare
     * */
    public static Handler uiHandler, listHandler;
    /**
     * Tab index last stored by the tab-selected callback onTabSelected; the unselected callback
     * onTabUnselected reads it to know which tab to grey out.
     */
    public int selectedTab = 0;
    /**
     * Icons indexed by tab position, read alongside tabTitles in init's tab loop. Both arrays need
     * one entry for each page the pager adapter supplies.
     */
    public int[] tabIcons = {R.drawable.ic_video, R.drawable.ic_folder,
            R.drawable.ic_hiddedvideo};
    /**
     * Positions match the pager indexes the rest of the class tests: 0 is the all-videos list, 1
     * the folder list, 2 the hidden list routed to HiddenTabFragment.
     */
    public String[] tabTitles = {"Video", "Folder", "Secret"};
    /**
     * Requested together with request code 1. onRequestPermissionsResult reads grantResults[0] as
     * read and grantResults[1] as write, so this order must stay as it is.
     */
    public String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };
    /**
     * Set from the stored sort type when the sort dialog opens, then by its option taps, and saved
     * on OK.
     */
    public String sortOrder;
    public RelativeLayout searchToolbar;
    public TextView headerText;
    public ImageView searchButton, backArrowButton, deleteButton, selectAllButton,
            hideButton, unhideButton, moreOptionButton, sortButton, mainBackButton, moreAppButton;
    public EditText searchEdit;
    /**
     * Folder title last received by uiHandler while a folder is open. onTabSelected shows it again
     * when the Folder tab is reselected with a folder still open.
     */
    public String searchTitle;
    /**
     * Gson type token for HashMap<String, String>, needed because the generic type is erased at
     * runtime. init uses it to parse the stored hidden-videos JSON into hiddenPaths.
     */
    public Type mapType = new TypeToken<HashMap<String, String>>() {
    }.getType();
    public TabLayout tabLayout;
    /**
     * Becomes true after select-all sends its select message. listHandler resets it to false and
     * restores the unselect icon whenever the selection becomes empty.
     */
    public boolean allSelected = false;

    /*
     * Variabled Declare
     * */
    public static CustomViewPager viewPager;
    /**
     * Destination file of the move in progress. Both tasks assign it for each item, so it only
     * ever describes the most recent one.
     */
    public static File tempFile;
    /**
     * One shared Gson instance. init reads the hidden map with it and HideTask.onPostExecute
     * writes the map with it.
     */
    public static Gson gson = new Gson();
    /**
     * Maps a video's file name to the folder it was moved out of when hidden. init replaces it
     * with whatever Gson parses from preferences, which may be null, so both tasks test for null.
     * Two hidden videos with the same name share one key, so the later folder overwrites the
     * earlier one.
     */
    public static HashMap<String, String> hiddenPaths = new HashMap<>();
    /**
     * Last MediaDeleteTask started on Android 11 and later, kept static so onActivityResult can
     * call back into it for request code 10011. Older versions run FileDeleteTask and leave this
     * field unchanged.
     */
    public static MediaDeleteTask pendingDelete = null;

    /**
     * Moves the given videos into a vidplayer folder under the public Downloads directory, drops
     * their MediaStore rows and records each one's original folder in hiddenPaths. The constructor
     * shows the progress dialog at once, so it must be built on the UI thread, as the hide
     * button's OK handler does.
     */
    @SuppressLint("StaticFieldLeak")
    public static class HideTask extends AsyncTask<Void, Integer, Void> {
        public ArrayList<VideoItem> videos = new ArrayList<>();
        public Activity activity;
        public ProgressDialog progressDialog;

        /**
         * Keeps the caller's list by reference. The hide button passes
         * MyApplication.selectedVideos itself.
         */
        public HideTask(ArrayList<VideoItem> videos, Activity activity) {
            this.videos = videos;
            this.activity = activity;
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Hidding...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Runs off the UI thread and moves each item with File.renameTo under its own name. An
         * item whose rename fails is skipped with no map entry, and an exception on one item is
         * logged without stopping the loop. Example: hiding Movies/a.mp4 moves it to
         * Download/vidplayer/a.mp4 and stores "a.mp4" mapped to the Movies folder path.
         */
        @Override
        public Void doInBackground(Void... voids) {
            // Create a new directory
            File file = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/vidplayer");

            // Creating the directory
            if (!file.exists()) {
                // If the folder still does not exist after this, every rename below fails and each
                // item is skipped.
                file.mkdirs();
            }

            // Items are processed strictly in list order. A failure on one item does not affect
            // the items after it.
            for (int i = 0; i < videos.size(); i++) {
                tempFile = new File(file, videos.get(i).getName());
                try {
                    // Reports a 1-based count before the move is attempted, so with three videos
                    // the dialog shows 1, 2 and 3 even if some moves fail.
                    publishProgress(i + 1);
                    String sourcepath = videos.get(i).getPath();
                    File input = new File(sourcepath);

                    // Only a successful rename leads to the MediaStore deletion, the change
                    // notification and the map entry below.
                    if (input.renameTo(tempFile)) {

                        Uri videoUri;
                        // On Android 7 and later the change notification uses a content URI from
                        // the app's FileProvider authority. Older versions use a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            videoUri = FileProvider.getUriForFile(activity, "videoplayer.saxplayer.saxvideoplayer.provider",
                                    input);
                        } else {
                            videoUri = Uri.fromFile(input);
                        }

                        // Selection for the original path
                        String selectedVideoPath = MediaStore.Video.Media.DATA + "=?";

                        // Execute the query

                        try {
                            // Removes the MediaStore row whose DATA column equals the old absolute
                            // path, so media queries stop returning the moved file. A failure is
                            // ignored because the file has already moved.
                            activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    , selectedVideoPath, new String[]{input.getAbsolutePath()});
                        } catch (Exception e) {
                        }

                        // Notify the applications

                        activity.getContentResolver().notifyChange(videoUri, null);
                        // Parent folder of the old path: the value UnhideTask later looks up to
                        // move the file back.
                        String sourceFolder = input.getParent();
                        Log.e("TAG", "doInBackground: " + sourceFolder);
                        // Recreates the map when init left it null, so the first hide after an
                        // empty store still records its folder.
                        if (hiddenPaths != null) {
                            hiddenPaths.put(new File(videos.get(i).getPath()).getName(), sourceFolder);
                        } else {
                            hiddenPaths = new HashMap<>();
                            hiddenPaths.put(new File(videos.get(i).getPath()).getName(), sourceFolder);
                        }
                    }
                } catch (Exception ex) {
                    Log.e("TAG", "IOException: " + ex.getMessage());
                    ex.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after every item is processed. It persists the map, asks the media
         * scanner to rescan storage and, if a selection is still held, syncs the moved items and
         * refreshes the hidden tab. It then empties the selection, lets listHandler leave
         * selection mode, closes the dialog and may show an interstitial.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The map reaches preferences only here and only when it is non-empty. Removals made
            // by UnhideTask stay in memory until a later hide writes the whole map.
            if (hiddenPaths != null && hiddenPaths.size() > 0) {
                PrefUtils.saveHiddenVideos(activity, gson.toJson(hiddenPaths));
            }
            // KitKat and later get a scan-file request for the external storage root. Older
            // versions get the media-mounted broadcast for the same root instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                mediaScanIntent.setData(contentUri);
                activity.sendBroadcast(mediaScanIntent);
            } else {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            Toast.makeText(activity, "Hide videos successfully.", Toast.LENGTH_SHORT).show();
            // Tests MyApplication.selectedVideos, not videos. When the task is started from the
            // hide button, these are the same list.
            if (MyApplication.selectedVideos.size() != 0) {
                new MediaSyncTask(activity, videos, "HideData").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                HiddenTabFragment.handler.sendMessage(new Message());
                MyApplication.selectedVideos.clear();
                MyApplication.refreshList = true;
                // listHandler now sees an empty selection and restores the normal toolbar buttons.
                MainActivity.listHandler.sendMessage(new Message());
            }
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
                progressDialog.dismiss();
            }
            try {
                // Any exception from the ad attempt is ignored; the hide has already completed by
                // this point.
                MainActivity.showInterstitialIfDue(activity);
            } catch (Exception ignored) {
            }
        }

        /**
         * Runs on the UI thread for each publishProgress call. With the spinner style, the number
         * is visible only through the message text.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                progressDialog.setMessage("Hiding Videos.. " + values[0]);
            }
        }
    }

    /**
     * Shows an interstitial with a chance of 1 in the stored INTERSTITIAL_FREQUENCY, and never for
     * ad-free users. The default of 1 shows it on every call; a stored 4 makes Random.nextInt(4)
     * return 0 about once in four calls. With INTERSTITIAL_ONCE set, attempts stop once
     * interstitialShown is true. A stored frequency of 0 or less makes nextInt throw
     * IllegalArgumentException, which both tasks here catch.
     */
    public static void showInterstitialIfDue(final Activity activity) {
        if (PrefsHelper.getBoolean(activity, AppConstants.AD_FREE))
            return;
        if (PrefsHelper.getBoolean(activity, AppConstants.INTERSTITIAL_ONCE)) {
            if (!AppConstants.interstitialShown) {
                int interval = PrefsHelper.getInt(activity, AppConstants.INTERSTITIAL_FREQUENCY, 1);
                if (new Random().nextInt(interval) == 0) {
                    // The callback only records a close. A load failure leaves interstitialShown
                    // false, so a later call may try again.
                    AdCallback adCallback = new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            AppConstants.interstitialShown = true;
                        }

                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailed() {
                        }
                    };
                    AdManager.getInstance().setAdCallback(adCallback);
                    AdManager.getInstance().showInterstitial();
                }
            }
        } else {
            // Without the once flag, every call gets the same random chance. interstitialShown is
            // still set on close, but nothing in this branch reads it.
            int interval = PrefsHelper.getInt(activity, AppConstants.INTERSTITIAL_FREQUENCY, 1);
            if (new Random().nextInt(interval) == 0) {
                AdCallback adCallback = new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        AppConstants.interstitialShown = true;
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailed() {
                    }
                };
                AdManager.getInstance().setAdCallback(adCallback);
                AdManager.getInstance().showInterstitial();
            }
        }
    }

    /**
     * Static entry point so code holding only a MainActivity reference can open the sort dialog;
     * the sort button goes through it too.
     */
    public static void openSortOptions(MainActivity activity) {
        activity.showSortOptions();
    }

    /**
     * Asks AdManager for the update dialog 4000 ms after startup, later than the other delayed
     * startup work. Errors are ignored.
     */
    public void scheduleAppRating() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AdManager.getInstance().checkAppUpdate(getPackageName());
                } catch (Exception e) {
                }
            }
        }, 4000);
    }

    /**
     * Loads a native banner into rlt_adview using the Google and Facebook ids from resources. It
     * is skipped for ad-free users and when offline, and errors are ignored so a failed ad cannot
     * stop init.
     */
    public final void loadBannerAd() {
        try {
            if (PrefsHelper.getBoolean(getApplicationContext(), AppConstants.AD_FREE))
                return;
            if (new ConnectivityHelper(getApplicationContext()).isConnected()) {
                RelativeLayout adLayout = findViewById(R.id.rlt_adview);
                AdManager.getInstance().loadNativeAdForConfig(getResources().getString(R.string.google_banner),
                        getResources().getString(R.string.facebook_native_banner), adLayout);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Three seconds after startup, if online and a non-empty NOTIFICATION_ACTION is stored, starts
     * the CustomNotification service with that value as the "action" extra. On Android 8 and later
     * it is started as a foreground service.
     */
    public final void startNotificationService() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (new ConnectivityHelper(getApplicationContext()).isConnected()) {
                        String deeplink = PrefsHelper.getString(MainActivity.this, AppConstants.NOTIFICATION_ACTION);
                        if (deeplink != null && deeplink.length() > 0) {
                            CustomNotification notificationService = new CustomNotification(MainActivity.this);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(
                                        new Intent(getApplicationContext(), CustomNotification.class).putExtra("action", deeplink));
                            } else {
                                startService(
                                        new Intent(getApplicationContext(), CustomNotification.class).putExtra("action", deeplink));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 3000);
    }

    /**
     * Shows the startup ad while SHOW_OFFER is true. Closing it clears the flag, so it appears on
     * each init until the user closes it once. A failed load leaves the flag set for the next
     * time.
     */
    public void showOfferAd() {
        try {
            if (PrefsHelper.getBoolean(this, AppConstants.SHOW_OFFER)) {
                AdDisplayListener adDisplayListener = new AdDisplayListener() {
                    @Override
                    public void onAdClosed() {
                        PrefsHelper.putBoolean(MainActivity.this, AppConstants.SHOW_OFFER, false);
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                };
                AdManager.getInstance().setDisplayListener(adDisplayListener);
                AdManager.getInstance().showStartupAd();
            }
        } catch (Exception e) {
        }
    }

    /*
     * Storage Permission
     * */
    public final boolean hasStoragePermissions() {
        // Both read and write must be granted.
        int readstatus = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        int writestatus = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        // onCreate uses this to choose between calling init directly and asking for permission
        // first.
        return readstatus == PackageManager.PERMISSION_GRANTED && writestatus == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Posts two delayed jobs on the UI thread's looper: the popup at 1.5 s and mediation setup at
     * 2.5 s. Each checks connectivity when it runs, not when posted, and swallows its own errors.
     */
    public final void scheduleAds() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (new ConnectivityHelper(getApplicationContext()).isConnected()) {
                        // When the remote check is enabled, the popup shows regardless of
                        // POPUP_DISABLED. Otherwise it shows only while that preference is false.
                        if (new RemoteConfigChecker(MainActivity.this).isEnabled()) {
                            new AdPopupLauncher(MainActivity.this).show();
                        } else {
                            if (!PrefsHelper.getBoolean(getApplicationContext(), AppConstants.POPUP_DISABLED)) {
                                new AdPopupLauncher(MainActivity.this).show();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 1500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (new ConnectivityHelper(getApplicationContext()).isConnected()) {
                        // Nothing further happens unless initMediationSdk returns true.
                        if (AdManager.getInstance().initMediationSdk(MainActivity.this)) {
                            // The new-version dialog shows whenever AdManager reports ready, including
                            // for ad-free users. Only loading the stored ad ids is gated by AD_FREE.
                            AdManager.getInstance().showNewVersionDialog();
                            if (!PrefsHelper.getBoolean(getApplicationContext(), AppConstants.AD_FREE)) {
                                AdManager.getInstance().loadAdUnitIds();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, 2500);
    }

    /**
     * Logs a Facebook App Events event named "AppLaunch Successfully" each time init runs.
     */
    public void logAppLaunchEvent() {
        AppEventsLogger logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent("AppLaunch Successfully");
    }

    // Initialize the variables here
    @SuppressLint("RestrictedApi")
    public final void init() {
        // Loaded before any listener exists, so a hide or unhide started from this screen always
        // sees the stored map, or null.
        hiddenPaths = gson.fromJson(PrefUtils.getHiddenVideos(this), mapType);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        headerText = findViewById(R.id.headerTxt);
        sortButton = (ImageView) findViewById(R.id.sortDialog);
        searchButton = (ImageView) findViewById(R.id.searchDialog);
        moreOptionButton = (ImageView) findViewById(R.id.moreOption);
        backArrowButton = (ImageView) findViewById(R.id.backArrow);
        hideButton = findViewById(R.id.hideSelectedVideo);
        unhideButton = findViewById(R.id.unhideSelectedVideo);
        deleteButton = (ImageView) findViewById(R.id.deleteSelectedVideo);
        selectAllButton = (ImageView) findViewById(R.id.selectall);
        searchToolbar = findViewById(R.id.searchToolbar);
        searchEdit = (EditText) findViewById(R.id.searchTxt);
        mainBackButton = (ImageView) findViewById(R.id.mainback);
        moreAppButton = findViewById(R.id.more_app);
        // The more-apps icon runs the rotateanimation animator. A failed load or cast is ignored
        // and leaves the icon static.
        try {
            // Rotate Animation
            ObjectAnimator rotate_animation = (ObjectAnimator) AnimatorInflater.
                    loadAnimator(getApplicationContext(), R.animator.rotateanimation);
            rotate_animation.setTarget(moreAppButton);
            rotate_animation.start();

        } catch (Exception ignored) {
        }

        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // MoreAppActivity opens only when a non-empty MORE_APPS value is stored;
                    // otherwise a toast is shown.
                    String deeplink = PrefsHelper.getString(getApplicationContext(), AppConstants.MORE_APPS);
                    if (deeplink != null && deeplink.length() > 0) {
                        Intent intent = new Intent(getApplicationContext(), MoreAppActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(MainActivity.this, "Coming soon..", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        mainBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text sends the empty query, which shows every row of the tab again.
                searchEdit.setText(null);
                MyApplication.isSearchOpen = false;
                searchToolbar.setVisibility(View.GONE);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Empty text is sent too: the tab's filter then shows every row again.
                    Message message = new Message();
                    // The current tab fragment's handler receives the query text in obj, with what
                    // set to 1000. Only the visible tab is sent the text.
                    message.what = 1000;
                    message.obj = charSequence.toString();
                    // Tabs are told apart by pager index: 0 videos, 1 folders, 2 hidden. An index
                    // outside these sends nothing.
                    if (viewPager.getCurrentItem() == 0) {
                        VideoTabFragment.handler.sendMessage(message);
                    } else if (viewPager.getCurrentItem() == 1) {
                        FolderTabFragment.handler.sendMessage(message);
                    } else if (viewPager.getCurrentItem() == 2) {
                        HiddenTabFragment.handler.sendMessage(message);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Static so other classes can post a folder title. While a folder is open the header shows
        // message.obj and the back arrow; otherwise it shows the app name. A message without obj
        // keeps the previous searchTitle.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (MyApplication.isFolderOpen) {
                    try {
                        searchTitle = message.obj.toString();
                    } catch (Exception ignored) {
                    }
                    backArrowButton.setVisibility(View.VISIBLE);
                    headerText.setText(searchTitle);
                } else {
                    backArrowButton.setVisibility(View.GONE);
                    headerText.setText(getResources().getString(R.string.app_name));
                }
                // Returning false lets Handler's own handleMessage run too, which does nothing for
                // a plain Handler.
                return false;
            }
        });

        // The adapter supplies the pages. setupWithViewPager below creates one tab per page, which
        // the loop then decorates.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),
                MainActivity.this));
        // Keeps up to two pages on each side of the current one, so with three tabs no page is
        // destroyed when switching.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's default view with item_tablayout showing that index's title and
        // icon. Tab 0 starts in the primary colour because it is the initial page; the rest start
        // grey.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            LinearLayout navView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tablayout, null);
            TextView tabTextView = (TextView) navView.findViewById(R.id.tabTxt);
            ImageView tabImageView = (ImageView) navView.findViewById(R.id.tabIcon);

            tabTextView.setText(tabTitles[i]);
            tabImageView.setImageDrawable(getResources().getDrawable(tabIcons[i]));

            if (i == 0) {
                tabTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabImageView.setColorFilter(getResources().getColor(R.color.colorPrimary));
            } else {
                tabTextView.setTextColor(getResources().getColor(R.color.colorGray));
                tabImageView.setColorFilter(getResources().getColor(R.color.colorGray));
            }
            tabLayout.getTabAt(i).setCustomView(navView);
        }
        // Listener on page changes. In onPageSelected(i), i is compared with 2, the hidden tab's
        // index used throughout this class.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                searchEdit.setText(""); // clear search text
                MyApplication.isSearchOpen = false; // for search box visibility gone
                searchToolbar.setVisibility(View.GONE); // hide search toolbar
                // Switching tabs abandons any selection. Every list is sent its clear message, the
                // shared selection is emptied and listHandler restores the normal toolbar.
                if (MyApplication.selectedVideos.size() != 0) {
                    // The lists' clear messages also unmark their rows and end their selection
                    // mode.
                    VideoTabAdapter.updateHandler.sendMessage(new Message());
                    if (VideoListAdapter.messageHandler != null)
                        VideoListAdapter.messageHandler.sendMessage(new Message());
                    HiddenTabFragment.selectionHandler.sendMessage(new Message());
                    MyApplication.selectedVideos.clear();
                    MyApplication.refreshList = true;
                    listHandler.sendMessage(new Message());
                }
                if (i == 2) {
                    sortButton.setVisibility(View.GONE);
                } else {
                    sortButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Tab listener. onTabSelected highlights the newly selected tab and onTabUnselected greys
        // out a tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    selectedTab = tabLayout.getSelectedTabPosition();
                    try {
                        View navView = tabLayout.getTabAt(selectedTab).getCustomView();
                        TextView tabTextView = (TextView) navView.findViewById(R.id.tabTxt);
                        ImageView tabImageView = (ImageView) navView.findViewById(R.id.tabIcon);
                        tabTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        tabImageView.setColorFilter(getResources().getColor(R.color.colorPrimary));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tabs 0 and 2 always show the app name without the back arrow. The Folder tab
                    // restores the open folder's title; with no folder open, the header is left as
                    // it was.
                    if (selectedTab == 0 || selectedTab == 2) {
                        backArrowButton.setVisibility(View.GONE);
                        headerText.setText(getResources().getString(R.string.app_name));
                    } else {
                        if (MyApplication.isFolderOpen) {
                            backArrowButton.setVisibility(View.VISIBLE);
                            headerText.setText(searchTitle);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    // Uses selectedTab as last stored by onTabSelected, not the tab passed in, so
                    // this recolours the tab onTabSelected last highlighted.
                    View navView = tabLayout.getTabAt(selectedTab).getCustomView();
                    TextView tabTextView = (TextView) navView.findViewById(R.id.tabTxt);
                    ImageView tabImageView = (ImageView) navView.findViewById(R.id.tabIcon);
                    tabTextView.setTextColor(getResources().getColor(R.color.colorGray));
                    tabImageView.setColorFilter(getResources().getColor(R.color.colorGray));
                } catch (Exception ignored) {
                }
            }
        });

        backArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderTabFragment.backHandler.sendMessage(new Message());
            }
        });
        // Rebuilds the toolbar from MyApplication.selectedVideos on any message. With a selection,
        // the normal buttons hide and delete, select-all and hide or unhide appear; with none, the
        // normal buttons return and select-all resets. Message content is ignored, so callers send
        // an empty Message after changing the selection.
        listHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (MyApplication.selectedVideos.size() != 0) {
                    sortButton.setVisibility(View.GONE);
                    moreOptionButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                    moreAppButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.VISIBLE);
                    selectAllButton.setVisibility(View.VISIBLE);
                    // The Secret tab's videos are already hidden: its selection gets unhide.
                    if (viewPager.getCurrentItem() == 2) {
                        unhideButton.setVisibility(View.VISIBLE);
                    } else {
                        hideButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    selectAllButton.setVisibility(View.GONE);
                    unhideButton.setVisibility(View.GONE);
                    moreOptionButton.setVisibility(View.VISIBLE);
                    moreAppButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                    sortButton.setVisibility(View.VISIBLE);
                    allSelected = false;
                    selectAllButton.setImageResource(R.drawable.ic_unselectall);
                }
                return false;
            }
        });
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSortOptions(MainActivity.this);

            }
        });
        moreOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchToolbar.setVisibility(View.VISIBLE);
                searchEdit.setFocusable(true);
            }
        });
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this).setTitle("Confirmation")
                        .setMessage("Do you want to Hide the video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the selection list itself, not a copy. HideTask's
                                // constructor shows its dialog before executeOnExecutor is even
                                // called.
                                new HideTask(MyApplication.selectedVideos, MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }).setNegativeButton("Cancel", null).create().show();


            }
        });
        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MainActivity.this).setTitle("Confirmation")
                        .setMessage("Do you want to Unhide the video?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // UnhideTask creates its dialog in onPreExecute, which runs during
                                // this call because it is made on the UI thread.
                                new UnhideTask(MyApplication.selectedVideos, MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }).setNegativeButton("Cancel", null).create().show();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the button does nothing and no dialog appears.
                if (MyApplication.selectedVideos.size() != 0) {
                    new AlertDialog.Builder(MainActivity.this).setTitle("Confirmation")
                            .setMessage("Do you want to Delete the video?")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Prepare paths + uris from selected items
                                    ArrayList<File> selectedFiles = new ArrayList<>();
                                    ArrayList<Uri> selectedUris = new ArrayList<>();
                                    // Builds parallel lists: index k of selectedFiles and index k
                                    // of selectedUris come from the same selected item.
                                    for (int idx = 0; idx < MyApplication.selectedVideos.size(); idx++) {
                                        selectedFiles.add(new File(MyApplication.selectedVideos.get(idx).getPath()));
                                        selectedUris.add(MyApplication.selectedVideos.get(idx).getUri());
                                    }

                                    // Each tab passes a list, its fragment's handler and a label
                                    // to the delete task. Tabs 0 and 2 pass their fragment's list
                                    // and require it non-empty; the folder tab passes the
                                    // selection itself without that check.
                                    if (viewPager.getCurrentItem() == 0) { // current tab video data
                                        // If the tab's list is null or empty, no task starts and
                                        // the confirmation simply closes.
                                        if (VideoTabFragment.videoList != null && VideoTabFragment.videoList.size() > 0) {
                                            // On Android 11 and later the task is kept in
                                            // pendingDelete so onActivityResult can call it back.
                                            // Older versions use FileDeleteTask without keeping
                                            // it.
                                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                // Android 11+: scoped delete
                                                pendingDelete = new MediaDeleteTask(
                                                        MainActivity.this,
                                                        VideoTabFragment.videoList,
                                                        selectedFiles,
                                                        selectedUris,
                                                        VideoTabFragment.handler,
                                                        "Video"
                                                );
                                                pendingDelete.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                // Older versions: file delete
                                                new FileDeleteTask(
                                                        MainActivity.this,
                                                        VideoTabFragment.videoList,
                                                        selectedFiles,
                                                        VideoTabFragment.handler,
                                                        "Video"
                                                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    } else if (viewPager.getCurrentItem() == 1) { // folder tab video data
                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            pendingDelete = new MediaDeleteTask(
                                                    MainActivity.this,
                                                    MyApplication.selectedVideos,
                                                    selectedFiles,
                                                    selectedUris,
                                                    FolderTabFragment.handler,
                                                    "Folder"
                                            );
                                            pendingDelete.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        } else {
                                            new FileDeleteTask(
                                                    MainActivity.this,
                                                    MyApplication.selectedVideos,
                                                    selectedFiles,
                                                    FolderTabFragment.handler,
                                                    "Folder"
                                            ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                        }
                                    } else if (viewPager.getCurrentItem() == 2) { // hidden tab video data
                                        if (HiddenTabFragment.videoList != null && HiddenTabFragment.videoList.size() > 0) {
                                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                pendingDelete = new MediaDeleteTask(
                                                        MainActivity.this,
                                                        HiddenTabFragment.videoList,
                                                        selectedFiles,
                                                        selectedUris,
                                                        HiddenTabFragment.handler,
                                                        "Hidden"
                                                );
                                                pendingDelete.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            } else {
                                                new FileDeleteTask(
                                                        MainActivity.this,
                                                        HiddenTabFragment.videoList,
                                                        selectedFiles,
                                                        HiddenTabFragment.handler,
                                                        "Hidden"
                                                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    }
                                }
                            }).setNegativeButton("Cancel", null).create().show();
                }
            }
        });
        // Toggles between two messages to the current tab's handler. The first tap sends what =
        // 100; the next sends an empty Message, the same clear message used on tab switches.
        // allSelected and the icon record which was sent last.
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!allSelected) {
                    selectAllButton.setImageResource(R.drawable.ic_selectall);
                    allSelected = true;
                    Message message = new Message();
                    message.what = 100;
                    if (viewPager.getCurrentItem() == 0) {
                        if (VideoTabAdapter.updateHandler != null)
                            VideoTabAdapter.updateHandler.sendMessage(message);
                    } else if (viewPager.getCurrentItem() == 1) {
                        if (VideoListAdapter.messageHandler != null)
                            VideoListAdapter.messageHandler.sendMessage(message);
                    } else if (viewPager.getCurrentItem() == 2) {
                        if (HiddenTabFragment.selectionHandler != null)
                            HiddenTabFragment.selectionHandler.sendMessage(message);
                    }
                } else {
                    selectAllButton.setImageResource(R.drawable.ic_unselectall);
                    allSelected = false;
                    if (viewPager.getCurrentItem() == 0) {
                        VideoTabAdapter.updateHandler.sendMessage(new Message());
                    } else if (viewPager.getCurrentItem() == 1) {
                        VideoListAdapter.messageHandler.sendMessage(new Message());
                    } else if (viewPager.getCurrentItem() == 2) {
                        HiddenTabFragment.selectionHandler.sendMessage(new Message());
                    }
                }
            }
        });

        // Startup timeline once the UI is built: banner and interstitial load now, popup at 1.5 s,
        // offer ad at 2 s, mediation setup at 2.5 s, notification service at 3 s, update check at
        // 4 s. An exception thrown by an earlier call in this block skips the later ones.
        try {
            AdManager.getInstance().init(this, null, null);
            loadBannerAd();
            AdManager.getInstance().loadInterstitialAd();
            scheduleAds();
            scheduleAppRating();
            startNotificationService();
            logAppLaunchEvent();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showOfferAd();
                }
            }, 2000);
        } catch (Exception ignored) {
        }
    }

    /**
     * Opens the sort dialog with the stored option marked. Tapping an option marks only its icon
     * and sets sortOrder. OK saves sortOrder and starts SortVideosTask; Cancel only closes, and
     * the next open reloads sortOrder from preferences.
     */
    public final void showSortOptions() {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sortlist);

        TextView okSortButton = (TextView) dialog.findViewById(R.id.ok);
        TextView cancelSortButton = (TextView) dialog.findViewById(R.id.cancel);
        LinearLayout atozSortButton = (LinearLayout) dialog.findViewById(R.id.atozSortLayout);
        LinearLayout ztoaSortButton = (LinearLayout) dialog.findViewById(R.id.ztoaSortLayout);
        LinearLayout sizeSortButton = (LinearLayout) dialog.findViewById(R.id.sizeSortLayout);
        LinearLayout dateSortButton = (LinearLayout) dialog.findViewById(R.id.dateSortLayout);
        LinearLayout lastModifySortButton = (LinearLayout) dialog.findViewById(R.id.dateModifyLayout);

        final ImageView atozSort = (ImageView) dialog.findViewById(R.id.atozSort);
        final ImageView ztoaSort = (ImageView) dialog.findViewById(R.id.ztoaSort);
        final ImageView sizeSort = (ImageView) dialog.findViewById(R.id.sizeSort);
        final ImageView dateSort = (ImageView) dialog.findViewById(R.id.dateSort);
        final ImageView dateModifySort = (ImageView) dialog.findViewById(R.id.dateModify);


        // Recognised values are asc, desc, size, date and lastDate. Any other value, or null,
        // leaves every icon as the layout defines it. If nothing is stored and no option is
        // tapped, OK saves null.
        String sorttype = PrefUtils.getString(MainActivity.this, PrefKeys.SORT_TYPE);
        sortOrder = sorttype;
        if (sorttype != null) {
            if (sorttype.equals("asc")) {
                atozSort.setImageResource(R.drawable.ic_select_sort);
            } else if (sorttype.equals("desc")) {
                ztoaSort.setImageResource(R.drawable.ic_select_sort);
            } else if (sorttype.equals("size")) {
                sizeSort.setImageResource(R.drawable.ic_select_sort);
            } else if (sorttype.equals("date")) {
                dateSort.setImageResource(R.drawable.ic_select_sort);
            } else if (sorttype.equals("lastDate")) {
                dateModifySort.setImageResource(R.drawable.ic_select_sort);
            }
        }

        // The five option handlers differ only in which icon gets ic_select_sort and which value
        // sortOrder takes. All other icons are reset to unselected, so exactly one stays marked.
        atozSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atozSort.setImageResource(R.drawable.ic_select_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModifySort.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "asc";
            }
        });
        ztoaSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_select_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModifySort.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "desc";
            }
        });
        sizeSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_select_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModifySort.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "size";
            }
        });
        dateSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_select_sort);
                dateModifySort.setImageResource(R.drawable.ic_unselect_sort);
                sortOrder = "date";
            }
        });
        lastModifySortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atozSort.setImageResource(R.drawable.ic_unselect_sort);
                ztoaSort.setImageResource(R.drawable.ic_unselect_sort);
                sizeSort.setImageResource(R.drawable.ic_unselect_sort);
                dateSort.setImageResource(R.drawable.ic_unselect_sort);
                dateModifySort.setImageResource(R.drawable.ic_select_sort);
                sortOrder = "lastDate";
            }
        });

        okSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Saves sortOrder: the option tapped, or without a tap the stored order.
                PrefUtils.putString(MainActivity.this, PrefKeys.SORT_TYPE, sortOrder);
                new SortVideosTask(MainActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        });
        cancelSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /*
     * Request Storage Permission
     * */
    public final void requestStoragePermissions() {
        // Request code 1 is the code onRequestPermissionsResult checks before reading the grant
        // results.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    /*
     * show Alert dialog
     * */
    public final void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        // Generic OK/Cancel dialog: OK runs the given listener, and Cancel only dismisses.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10011 is handled, and only in that case is super called. RESULT_OK
        // calls removeDeletedItems on the pending MediaDeleteTask; any other result calls its
        // dismissProgressDialog. Exceptions from either call are ignored.
        if (10011 == requestCode) {
            try {
                if (resultCode == RESULT_OK) {
                    if (pendingDelete != null) pendingDelete.removeDeletedItems();
                } else {
                    if (pendingDelete != null) pendingDelete.dismissProgressDialog();
                }
            } catch (Exception ignored) {
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Online, back opens ExitDialog; offline, the activity finishes straight away.
        ConnectivityHelper connectivityDetector = new ConnectivityHelper(this);
        boolean connectivity = connectivityDetector.isConnected();
        if (connectivity) {
            new ExitDialog(MainActivity.this).show();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RelativeLayout rootView = findViewById(R.id.rootView);
        // Without both permissions, init is deferred to onRequestPermissionsResult. Until then
        // only the inflated layout exists and every view field stays null.
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        } else {
            init();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Both permissions must be granted to continue. Granting calls init, which onCreate
        // skipped.
        if (requestCode == 1) {
            if (grantResults != null && grantResults.length > 0) {
                boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // Index 1 is the write result because the request array lists read first.
                boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (readAccepted && writeAccepted) {
                    Toast.makeText(this, "Permission Granted, Now you can access data and camera.", Toast.LENGTH_LONG).show();
                    init();
                } else {
                    Toast.makeText(this, "Permission Denied, You cannot access data and camera.", Toast.LENGTH_LONG).show();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // The re-request dialog appears only when the system says a rationale
                        // should be shown for both permissions. Otherwise init is not called and
                        // nothing more happens.
                        if (shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                            if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                showConfirmDialog("You need to allow access to all the permissions", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            requestPermissions(MainActivity.this.permissions, 1);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves hidden videos back to the folder recorded in hiddenPaths, or to DCIM when none was
     * recorded. It re-registers each file in MediaStore with its duration and updates the
     * VideoItem objects in place. Unlike HideTask, its dialog is created in onPreExecute.
     */
    public static class UnhideTask extends AsyncTask<Void, Integer, Void> {
        public ArrayList<VideoItem> videos = new ArrayList<>();
        public Activity activity;
        public ProgressDialog progressDialog;

        public UnhideTask(ArrayList<VideoItem> videos, Activity activity) {
            this.videos = videos;
            this.activity = activity;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Unhidding...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public Void doInBackground(Void... voids) {
            ArrayList<VideoItem> refreshVideos = new ArrayList<>();
            for (int i = 0; i < videos.size(); i++) {
                VideoItem refresh = new VideoItem();
                refresh.setName(videos.get(i).getName());

                File path = null;
                // The lookup uses the file name, the same key HideTask stored. Example: "a.mp4"
                // mapped to the Movies folder goes back there, while a name with no entry goes to
                // DCIM.
                if (hiddenPaths != null && hiddenPaths.containsKey(videos.get(i).getName())) {
                    path = new File(hiddenPaths.get(videos.get(i).getName()));
                } else {
                    File sdCard = Environment.getExternalStorageDirectory();
                    // With no recorded folder, the video goes to the camera folder under the
                    // external storage root, created if needed.
                    path = new File(sdCard + "/DCIM/");
                }

                // Recreates the target folder if it no longer exists, for example when it was
                // removed while the video was hidden.
                if (!path.exists()) {
                    path.mkdirs();
                }

                tempFile = new File(path, videos.get(i).getName());
                Log.e("", "doInBackground: " + videos.get(i).getName());
                try {

                    File input = new File(videos.get(i).getPath());
                    // Only a successful rename leads to the MediaStore and item updates below.
                    if (input.renameTo(tempFile)) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(activity, Uri.fromFile(tempFile));
                        // Reads the duration from the moved file. If no duration is found,
                        // parseLong throws and the catch logs it. That item then stays moved but
                        // gets no MediaStore insert, no item update and no map removal.
                        long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

                        Uri videoUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            videoUri = FileProvider.getUriForFile(activity, "videoplayer.saxplayer.saxvideoplayer.provider",
                                    new File(input.getAbsolutePath()));
                        } else {
                            videoUri = Uri.fromFile(new File(input.getAbsolutePath()));
                        }

                        // Selection for the original path
                        String selectedVideoPath = MediaStore.Video.Media.DATA + "=?";

                        // Execute the query

                        try {
                            // Drops the row for the hidden path, if any, before adding one for the
                            // restored path.
                            activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    , selectedVideoPath, new String[]{input.getAbsolutePath()});
                        } catch (Exception ignored) {
                        }
                        // Add path to the Media Scanner API
                        ContentValues values = new ContentValues();
                        // DATE_TAKEN takes the restored file's last-modified time in milliseconds,
                        // and DURATION the value read above.
                        values.put(MediaStore.Video.Media.DATA, tempFile.getPath());
                        values.put(MediaStore.Video.Media.DATE_TAKEN, tempFile.lastModified());
                        values.put(MediaStore.Video.Media.DURATION, duration);
                        activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            videoUri = FileProvider.getUriForFile(activity, "videoplayer.saxplayer.saxvideoplayer.provider",
                                    tempFile);
                        } else {
                            videoUri = Uri.fromFile(tempFile);
                        }
                        activity.getContentResolver().notifyChange(videoUri, null);

                        // The caller's VideoItem is changed in place, so every list holding that
                        // object sees hidden false and the new folder name and path.
                        VideoItem unHiddenRefresh = videos.get(i);
                        unHiddenRefresh.setHidden(false);
                        try {
                            // The folder name is the restored parent directory's name, falling
                            // back to DCIM if reading it throws.
                            unHiddenRefresh.setFolderName(tempFile.getParentFile().getName());
                        } catch (Exception e) {
                            unHiddenRefresh.setFolderName("DCIM");
                        }
                        unHiddenRefresh.setPath(tempFile.getPath());
                        // The removal stays in memory; this task never writes the map back to
                        // preferences.
                        if (hiddenPaths != null) {
                            hiddenPaths.remove(videos.get(i).getName());
                        }
                        // Reports the 0-based index after a successful move. With three videos the
                        // dialog shows 0, 1 and 2, and skips any that failed.
                        publishProgress(i);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Unlike HideTask, runs MediaSyncTask without first checking the selection. It then
            // rescans storage, empties the selection, refreshes the hidden tab and toolbar, closes
            // the dialog and may show an interstitial.
            super.onPostExecute(aVoid);

            new MediaSyncTask(activity, videos, "UnHideData").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Same rescan request as in HideTask.onPostExecute: a scan-file request on KitKat and
            // later, the media-mounted broadcast before.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                mediaScanIntent.setData(contentUri);
                activity.sendBroadcast(mediaScanIntent);
            } else {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            Toast.makeText(activity, "UnHide videos successfully.", Toast.LENGTH_SHORT).show();

            MyApplication.selectedVideos.clear();
            MyApplication.refreshList = true;
            try {
                // Sent inside try, so a failure here does not stop the toolbar update and dialog
                // dismissal below.
                HiddenTabFragment.handler.sendMessage(new Message());
            } catch (Exception ignored) {
            }
            MyApplication.selectedVideos.clear();
            // listHandler sees the empty selection and restores the normal toolbar buttons.
            listHandler.sendMessage(new Message());
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
                progressDialog.dismiss();
            }
            try {
                MainActivity.showInterstitialIfDue(this.activity);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // With the spinner style, only the message shows the reported index.
            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
                progressDialog.setMessage("Unhiding Videos " + values[0]);
            }
        }
    }
}
