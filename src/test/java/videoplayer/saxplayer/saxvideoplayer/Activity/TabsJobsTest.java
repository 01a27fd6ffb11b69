/*
 * Exercises the main screen's tabs on three real files: alpha and charlie in Movies and bravo in
 * Camera, each with metadata registered in the shadow retriever. Setup runs AsyncTasks inline,
 * turns the network off and clears the shared selection, so each test starts from the same state.
 * Helpers bind list rows straight through the adapter, click a view and then drain the main
 * looper, and press the newest dialog's buttons, so each step is finished before the next
 * assertion. The tests follow the files on disk and the rows of every tab through permission
 * handling, search, sort, selection and the row and toolbar actions.
 */
package videoplayer.saxplayer.saxvideoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import host.MediaStoreProvider;
import unnamed.PrefKeys;
import unnamed.PrefUtils;
import videoplayer.saxplayer.saxvideoplayer.Device;
import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

/** The main screen's tabs: permission, lists, folders, secret tab, search, sort, selection, options, delete, hide and unhide, on three videos in Movies and Camera. */
@RunWith(RobolectricTestRunner.class)
public class TabsJobsTest {
    /**
     * These are the lists of the video tab, the folders tab (which shows a folder's videos once
     * opened) and the secret tab.
     */
    static final int VIDEOS = R.id.videoRecyclerView, FOLDERS = R.id.folderRecyclerView, SECRET = R.id.secretRecyclerView;
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application app;
    /**
     * start replaces this, so the helpers always act on the newest main screen.
     */
    MainActivity a;
    File alpha, bravo, charlie;

    static File hiddenFolder() {
        // Hidden videos live here, in Downloads/vidplayer on external storage.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vidplayer");
    }

    /** A file of the given size; the retriever knows its duration and frame at its place and at the hidden one. */
    static File video(String folder, String name, long size, long ms) throws Exception {
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder), name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Only the length is set, so the file's size alone drives the size shown.
            out.setLength(size);
        }
        for (File f : new File[]{file, new File(hiddenFolder(), name)}) {
            for (String source : new String[]{f.getPath(), "file://" + f.getPath()}) {
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
            }
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each AsyncTask runs on the thread that executes it, so the lists are filled before the
        // helpers read them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Device.storage();
        // With no active network the lists are built offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // selectedVideos is static and outlives a test, so a selection left behind would carry
        // over into the next one.
        MyApplication.selectedVideos.clear();
        // The sizes and durations give the values shown below: 1572864 bytes is 1.5 × 1048576,
        // shown as 1.50 mb, and 3725000 ms is 1 h 2 min 5 s.
        alpha = video("Movies", "alpha.mp4", 1572864, 65000);
        charlie = video("Movies", "charlie.mp4", 4096, 3725000);
        bravo = video("Camera", "bravo.mp4", 3000000, 1000);
        // Registers MediaStoreProvider under the "media" authority that MediaStore URIs use.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    MainActivity start() {
        // The permissions are granted before the activity is built, so it loads the tabs at once
        // instead of asking first.
        shadowOf(app).grantPermissions(PERMISSIONS);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at a position of a list, bound as the list binds it. */
    View row(int list, int position) {
        RecyclerView view = a.findViewById(list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) view.getAdapter();
        // A fresh holder is created and bound at the position instead of reading a laid-out child,
        // so any position can be read. Each call gives a new view, which acts through the
        // listeners bound to it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // This gives the item view a parent, as a row in a real list has.
        new FrameLayout(a).addView(holder.itemView);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A list's rows: video names, or folder names while the folders are shown. */
    List<String> names(int list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Video rows carry videoName and folder rows carry folderName; the folders tab shows
            // one or the other depending on whether a folder is open.
            names.add(text(row, row.findViewById(R.id.videoName) != null ? R.id.videoName : R.id.folderName));
        }
        return names;
    }

    void openFolder(String name) {
        click(row(FOLDERS, names(FOLDERS).indexOf(name)));
    }

    void click(View view) {
        view.performClick();
        // The looper is drained so that work posted by the click is done before the next
        // assertion.
        idle();
    }

    void click(int id) {
        click(a.findViewById(id));
    }

    static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Opens a row's menu and picks an option. */
    void option(int list, int position, int option) {
        click(row(list, position).findViewById(R.id.videolistmoreOption));
        click(inDialog(option));
    }

    static void confirm() {
        // This presses the positive button of the newest alert dialog, the confirmation shown
        // before an action is carried out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void grantingStorageLoadsTheTabsAndDenyingShowsTheRationale() {
        // The activity is built without the permissions, so it asks for both and leaves tabLayout
        // unset until the answer comes.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertEquals(null, a.tabLayout);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Results of 0 are PackageManager.PERMISSION_GRANTED, and the shadow grant above comes
        // first so the permissions are held when the answer is handled.
        a.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        idle();
        assertEquals(3, a.tabLayout.getTabCount());
        assertEquals(3, names(VIDEOS).size());

        MainActivity denied = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the rationale flagged and both results -1, PERMISSION_DENIED, a toast appears along
        // with a dialog asking for the permissions again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[0], true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSIONS[1], true);
        shadowOf(app).denyPermissions(PERMISSIONS);
        denied.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1});
        assertEquals("Permission Denied, You cannot access data and camera.", ShadowToast.getTextOfLatestToast());
        assertEquals("You need to allow access to all the permissions",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void videoTabShowsEachVideoWithThumbnailNameSizeAndDuration() {
        start();
        assertEquals(Arrays.asList("bravo.mp4", "alpha.mp4", "charlie.mp4"), names(VIDEOS));
        View row = row(VIDEOS, 1);
        // Row 1 is alpha: 1572864 / 1048576 = 1.5, so 1.50 mb, and 65000 ms = 1 min 5 s, so
        // 00:01:05.
        assertEquals("1.50 mb", text(row, R.id.videoSize));
        assertEquals("00:01:05", text(row, R.id.videoDuration));
        // Row 2 is charlie, whose 3725000 ms runs past an hour: 1 h 2 min 5 s.
        assertEquals("01:02:05", text(row(VIDEOS, 2), R.id.videoDuration));
        assertNotNull(((ImageView) row.findViewById(R.id.videoThumb)).getDrawable());
    }

    @Test
    public void folderTabOpensAFolderUnderItsNameAndBackReturns() {
        start();
        // viewPager is static on MainActivity, and page 1 is the folders tab.
        MainActivity.viewPager.setCurrentItem(1);
        assertEquals(Arrays.asList("Camera", "Movies"), names(FOLDERS));
        // Row 1 is Movies, which holds alpha and charlie.
        assertEquals("2 videos", text(row(FOLDERS, 1), R.id.folderCount));
        // Opening a folder fills the same list with that folder's videos, puts its name in the
        // header and shows the back arrow.
        openFolder("Movies");
        assertEquals(Arrays.asList("alpha.mp4", "charlie.mp4"), names(FOLDERS));
        assertEquals("Movies", a.headerText.getText().toString());
        assertTrue(shown(R.id.backArrow));
        click(R.id.backArrow);
        assertEquals(Arrays.asList("Camera", "Movies"), names(FOLDERS));
        assertEquals("Video Player", a.headerText.getText().toString());
        assertFalse(shown(R.id.backArrow));
    }

    @Test
    public void secretTabListsTheHiddenFilesOnly() throws Exception {
        // This file is written straight into the hidden folder, and its 5000 ms shows as 00:00:05.
        video("Download/vidplayer", "secret.mp4", 2048, 5000);
        start();
        assertEquals(Arrays.asList("secret.mp4"), names(SECRET));
        assertEquals("00:00:05", text(row(SECRET, 0), R.id.videoDuration));
        assertFalse(names(VIDEOS).contains("secret.mp4"));
    }

    @Test
    public void searchFiltersTheCurrentTabIgnoringCaseAndCloses() {
        start();
        click(R.id.searchDialog);
        assertTrue(shown(R.id.searchToolbar));
        // Upper-case ALP still matches alpha.mp4, because matching ignores case.
        a.searchEdit.setText("ALP");
        idle();
        assertEquals(Arrays.asList("alpha.mp4"), names(VIDEOS));
        // The search filters whichever tab is current, and on the folders tab it matches folder
        // names.
        MainActivity.viewPager.setCurrentItem(1);
        click(R.id.searchDialog);
        a.searchEdit.setText("cam");
        idle();
        assertEquals(Arrays.asList("Camera"), names(FOLDERS));
        click(R.id.mainback);
        assertFalse(shown(R.id.searchToolbar));
    }

    @Test
    public void anEmptiedSearchShowsEveryRowOfTheTabAgain() {
        start();
        click(R.id.searchDialog);
        a.searchEdit.setText("alp");
        // An empty query shows every row again rather than filtering on it.
        a.searchEdit.setText("");
        idle();
        assertEquals(3, names(VIDEOS).size());
        a.searchEdit.setText("alp");
        // Closing the search while a query is still typed restores the full list.
        click(R.id.mainback);
        assertEquals(3, names(VIDEOS).size());
        MainActivity.viewPager.setCurrentItem(1);
        click(R.id.searchDialog);
        a.searchEdit.setText("cam");
        // Leaving the folders page and coming back also restores its rows.
        MainActivity.viewPager.setCurrentItem(0);
        MainActivity.viewPager.setCurrentItem(1);
        idle();
        assertEquals(Arrays.asList("Camera", "Movies"), names(FOLDERS));
        openFolder("Movies");
        click(R.id.searchDialog);
        a.searchEdit.setText("alp");
        // Inside an open folder, closing the search shows that folder's two videos, not the folder
        // list.
        click(R.id.mainback);
        assertEquals(Arrays.asList("alpha.mp4", "charlie.mp4"), names(FOLDERS));
    }

    @Test
    public void sortDialogOkWithoutATapKeepsTheStoredOrder() {
        // "size" puts larger files first: bravo at 3000000 bytes, then alpha at 1572864, then
        // charlie at 4096.
        PrefUtils.putString(app, PrefKeys.SORT_TYPE, "size");
        start();
        click(R.id.sortDialog);
        click(inDialog(R.id.atozSortLayout));
        // Picking a to z and then cancelling must not store it.
        click(inDialog(R.id.cancel));
        click(R.id.sortDialog);
        // OK with no option tapped keeps "size" rather than writing a default.
        click(inDialog(R.id.ok));
        assertEquals("size", PrefUtils.getString(app, PrefKeys.SORT_TYPE));
        start();
        assertEquals(Arrays.asList("bravo.mp4", "alpha.mp4", "charlie.mp4"), names(VIDEOS));
    }

    @Test
    public void sortDialogMarksTheStoredOrderAndOkReordersVideoAndFolderLists() {
        // "desc" orders names from z to a: charlie, bravo, alpha.
        PrefUtils.putString(app, PrefKeys.SORT_TYPE, "desc");
        start();
        assertEquals(Arrays.asList("charlie.mp4", "bravo.mp4", "alpha.mp4"), names(VIDEOS));
        click(R.id.sortDialog);
        // The stored type gets the selected icon and the others get the unselected one; the shadow
        // drawable reports which resource it was made from.
        assertEquals(R.drawable.ic_select_sort, shadowOf(((ImageView) inDialog(R.id.ztoaSort)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_unselect_sort, shadowOf(((ImageView) inDialog(R.id.sizeSort)).getDrawable()).getCreatedFromResId());
        click(inDialog(R.id.sizeSortLayout));
        // OK stores size and reorders the list already on screen.
        click(inDialog(R.id.ok));
        assertEquals("size", PrefUtils.getString(app, PrefKeys.SORT_TYPE));
        assertEquals(Arrays.asList("bravo.mp4", "alpha.mp4", "charlie.mp4"), names(VIDEOS));
        openFolder("Movies");
        // The folder follows the same order, since alpha is larger than charlie.
        assertEquals(Arrays.asList("alpha.mp4", "charlie.mp4"), names(FOLDERS));
    }

    @Test
    public void selectionTogglesSwitchesTheToolbarAndEndsOnPageChange() {
        start();
        // A long click is consumed and starts selection, and a second long click on the same row
        // still leaves just one video selected.
        assertTrue(row(VIDEOS, 0).findViewById(R.id.videoLayout).performLongClick());
        row(VIDEOS, 0).findViewById(R.id.videoLayout).performLongClick();
        idle();
        assertEquals(1, MyApplication.selectedVideos.size());
        // While selecting, the toolbar swaps sort and search for hide, delete and select all, and
        // unhide stays hidden on the video tab.
        assertTrue(shown(R.id.hideSelectedVideo) && shown(R.id.deleteSelectedVideo) && shown(R.id.selectall));
        assertFalse(shown(R.id.sortDialog) || shown(R.id.searchDialog) || shown(R.id.unhideSelectedVideo));
        // During selection a plain click toggles a row rather than opening it.
        click(row(VIDEOS, 2).findViewById(R.id.videoLayout));
        assertEquals(2, MyApplication.selectedVideos.size());
        click(row(VIDEOS, 2).findViewById(R.id.videoLayout));
        assertEquals(1, MyApplication.selectedVideos.size());
        // select all selects and marks every row, and a second press clears them all and brings
        // back the normal toolbar.
        click(R.id.selectall);
        assertEquals(3, MyApplication.selectedVideos.size());
        assertEquals(View.VISIBLE, row(VIDEOS, 1).findViewById(R.id.selectLayout).getVisibility());
        click(R.id.selectall);
        assertEquals(0, MyApplication.selectedVideos.size());
        assertTrue(shown(R.id.sortDialog) && shown(R.id.searchDialog));
        assertFalse(shown(R.id.hideSelectedVideo) || shown(R.id.deleteSelectedVideo));

        row(VIDEOS, 0).findViewById(R.id.videoLayout).performLongClick();
        // Moving to the secret page ends the selection, empties the set and unmarks the rows.
        MainActivity.viewPager.setCurrentItem(2);
        idle();
        assertEquals(0, MyApplication.selectedVideos.size());
        assertEquals(View.GONE, row(VIDEOS, 0).findViewById(R.id.selectLayout).getVisibility());
        assertFalse(shown(R.id.deleteSelectedVideo));
    }

    @Test
    public void optionsShareRenameKeepingTheExtensionAndDetails() {
        start();
        // Share wraps an ACTION_SEND in a chooser, and its stream is a MediaStore video content
        // URI, whether shared from the video tab or from an open folder.
        option(VIDEOS, 1, R.id.videolistshareLayout);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String media = MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/";
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(media));
        MainActivity.viewPager.setCurrentItem(1);
        openFolder("Movies");
        option(FOLDERS, 0, R.id.videolistshareLayout);
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith(media));
        click(R.id.backArrow);
        MainActivity.viewPager.setCurrentItem(0);

        option(VIDEOS, 1, R.id.renameLayout);
        // OK with an empty name shows a toast and leaves the dialog open.
        click(inDialog(R.id.ok));
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) inDialog(R.id.newName)).setText("trip");
        // "trip" becomes trip.mp4, so the old extension is kept.
        click(inDialog(R.id.ok));
        assertFalse(alpha.exists());
        assertTrue(new File(alpha.getParentFile(), "trip.mp4").exists());
        assertEquals("trip.mp4", text(row(VIDEOS, 1), R.id.videoName));

        // In this menu the option with id folderrenameLayout opens the details dialog.
        option(VIDEOS, 0, R.id.folderrenameLayout);
        assertEquals("Name : bravo.mp4", ((TextView) inDialog(R.id.nameDetail)).getText().toString());
        assertEquals("Path : " + bravo.getPath(), ((TextView) inDialog(R.id.pathDetail)).getText().toString());
        // bravo's 3000000 / 1048576 = 2.861, shown to two places as 2.86 mb, and its 1000 ms is
        // 00:00:01.
        assertEquals("Size : 2.86 mb", ((TextView) inDialog(R.id.sizeDetail)).getText().toString());
        assertEquals("Duration : 00:00:01", ((TextView) inDialog(R.id.durationDetail)).getText().toString());
        assertTrue(((TextView) inDialog(R.id.dateDetail)).getText().toString().startsWith("Date : "));
        assertEquals("Resolution :640*360", ((TextView) inDialog(R.id.resolutionDetail)).getText().toString());
    }

    @Test
    public void deleteGoesThroughTheMediaStoreRequestAndOnlyOkRemoves() {
        start();
        option(VIDEOS, 1, R.id.videodeleteLayout);
        // After the confirmation, deletion waits on the MediaStore request: declining it keeps the
        // file and all three rows.
        confirm();
        Device.answerDeleteRequest(a, false);
        assertTrue(alpha.exists());
        assertEquals(3, names(VIDEOS).size());

        option(VIDEOS, 1, R.id.videodeleteLayout);
        confirm();
        // Accepting the request removes the file, and both the video tab and the Movies folder
        // drop it.
        Device.answerDeleteRequest(a, true);
        assertFalse(alpha.exists());
        assertEquals(Arrays.asList("bravo.mp4", "charlie.mp4"), names(VIDEOS));
        openFolder("Movies");
        assertEquals(Arrays.asList("charlie.mp4"), names(FOLDERS));
    }

    @Test
    public void hideMovesTheVideoToTheSecretTabAndUnhideBringsItBack() {
        start();
        option(VIDEOS, 1, R.id.hideLayout);
        // Hiding moves alpha into the hidden folder and stores, as JSON in the hidden-videos
        // preference, a map from file name to the folder the file came from.
        confirm();
        File hidden = new File(hiddenFolder(), "alpha.mp4");
        assertTrue(hidden.exists() && !alpha.exists());
        HashMap<?, ?> folders = new Gson().fromJson(PrefUtils.getHiddenVideos(app), HashMap.class);
        assertEquals(alpha.getParent(), folders.get("alpha.mp4"));
        assertEquals(Arrays.asList("bravo.mp4", "charlie.mp4"), names(VIDEOS));
        assertEquals(Arrays.asList("alpha.mp4"), names(SECRET));
        openFolder("Movies");
        assertEquals(Arrays.asList("charlie.mp4"), names(FOLDERS));

        click(row(SECRET, 0).findViewById(R.id.videolistmoreOption));
        // A hidden row's menu hides the hide option and offers unhide instead.
        assertEquals(View.GONE, inDialog(R.id.hideLayout).getVisibility());
        click(inDialog(R.id.unhideLayout));
        confirm();
        assertTrue(alpha.exists() && !hidden.exists());
        // Unhiding returns alpha to its original path, and it is listed last in both the video tab
        // and the folder, out of sort order.
        assertEquals(Arrays.asList("bravo.mp4", "charlie.mp4", "alpha.mp4"), names(VIDEOS));
        assertEquals(Arrays.asList("charlie.mp4", "alpha.mp4"), names(FOLDERS));
        assertEquals(0, names(SECRET).size());
    }

    @Test
    public void hiddenVideosDeleteFromTheSecretTabAndTheHiddenFolderScreenThroughTheMediaStore() {
        start();
        row(VIDEOS, 1).findViewById(R.id.videoLayout).performLongClick();
        click(row(VIDEOS, 2).findViewById(R.id.videoLayout));
        click(R.id.hideSelectedVideo);
        confirm();
        File hiddenAlpha = new File(hiddenFolder(), "alpha.mp4"), hiddenCharlie = new File(hiddenFolder(), "charlie.mp4");
        MainActivity.viewPager.setCurrentItem(2);
        // The row is found by name rather than by position.
        row(SECRET, names(SECRET).indexOf("alpha.mp4")).findViewById(R.id.videoLayout).performLongClick();
        click(R.id.deleteSelectedVideo);
        confirm();
        // Deleting from the secret tab also waits on the request: declining keeps the hidden file
        // and accepting removes it.
        Device.answerDeleteRequest(a, false);
        assertTrue(hiddenAlpha.exists());
        click(R.id.deleteSelectedVideo);
        confirm();
        Device.answerDeleteRequest(a, true);
        assertFalse(hiddenAlpha.exists());
        assertEquals(Arrays.asList("charlie.mp4"), names(SECRET));

        // The hidden-folder screen lists the one hidden file left, and after idle it reads a
        // laid-out child.
        HiddenVideoActivity screen = Robolectric.buildActivity(HiddenVideoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.hiddenRecyclerView);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.getChildAt(0).findViewById(R.id.privatevideolistmoreOption));
        click(inDialog(R.id.privatedeleteLayout));
        confirm();
        Device.answerDeleteRequest(screen, true);
        assertFalse(hiddenCharlie.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        // A new main screen finds nothing left in the hidden folder.
        start();
        assertEquals(0, names(SECRET).size());
    }

    @Test
    public void toolbarHideUnhideAndDeleteActOnTheWholeSelection() {
        start();
        // bravo, at row 0, and charlie, at row 2, are hidden together, which leaves alpha alone on
        // the video tab.
        row(VIDEOS, 0).findViewById(R.id.videoLayout).performLongClick();
        click(row(VIDEOS, 2).findViewById(R.id.videoLayout));
        click(R.id.hideSelectedVideo);
        confirm();
        assertEquals(Arrays.asList("alpha.mp4"), names(VIDEOS));
        assertEquals(2, names(SECRET).size());

        MainActivity.viewPager.setCurrentItem(2);
        assertTrue(row(SECRET, 0).findViewById(R.id.videoLayout).performLongClick());
        row(SECRET, 0).findViewById(R.id.videoLayout).performLongClick();
        assertEquals(1, MyApplication.selectedVideos.size());
        click(R.id.selectall);
        // On the secret tab the toolbar offers unhide in place of hide.
        assertTrue(shown(R.id.unhideSelectedVideo) && !shown(R.id.hideSelectedVideo));
        click(R.id.unhideSelectedVideo);
        confirm();
        assertTrue(bravo.exists() && charlie.exists());
        assertEquals(0, names(SECRET).size());

        MainActivity.viewPager.setCurrentItem(1);
        openFolder("Movies");
        // In Movies, select all and then delete removes alpha and charlie with a single request
        // answer, leaving only bravo.
        row(FOLDERS, 0).findViewById(R.id.videoLayout).performLongClick();
        click(R.id.selectall);
        click(R.id.deleteSelectedVideo);
        confirm();
        Device.answerDeleteRequest(a, true);
        assertFalse(alpha.exists() || charlie.exists());
        assertEquals(Arrays.asList("bravo.mp4"), names(VIDEOS));
    }
}
