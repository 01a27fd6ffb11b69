/*
 * Prepares the emulated device for the tests and the start runner. It writes or copies MP4 files
 * into external storage, reads each file's duration and size back from its boxes, and registers
 * those figures with the media shadows under both the visible path and the hidden-folder path.
 * startApp drives a launch end to end: it clears queued background work, resets storage, turns
 * animations off, routes AsyncTask work into BACKGROUND, runs the splash for four seconds and
 * answers the permission prompt. idle then alternates the main looper and BACKGROUND until neither
 * has work, so callers see a settled screen. The remaining helpers find a RecyclerView by adapter
 * class, render its rows as text and play the system's delete confirmation.
 */
package videoplayer.saxplayer.saxvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import host.MediaStoreProvider;

/**
 * The device's part, for the start runner and the tests: video files in the emulated external
 * storage, the media provider stand-in, the media shadows told each file's real duration and size,
 * and the user's answers to the system's prompts.
 */
public final class Device {
    /** AsyncTask work, run by idle() in order instead of on a thread pool. */
    private static final java.util.Queue<Runnable> BACKGROUND = new java.util.ArrayDeque<>();

    private Device() {
    }

    /**
     * The external storage root, which holds the public folders (Movies, Download, ...) as on a
     * device. Each test has a new root, so FileProvider's static cache of roots is forgotten.
     */
    public static File storage() {
        // Making this test's external storage directory the public-folder root too keeps
        // Environment's public folders under it.
        File root = Environment.getExternalStorageDirectory();
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        return root;
    }

    /** Writes a minimal MP4 (ftyp, moov with mvhd and one video trak/tkhd) of the given length and size. */
    public static File makeVideo(File dir, String name, long durationMs, int width, int height) throws IOException {
        dir.mkdirs();
        ByteArrayOutputStream mvhd = new ByteArrayOutputStream();
        DataOutputStream m = new DataOutputStream(mvhd);
        // After version and flags and two time fields come timescale 1000 and the duration, so
        // durationMs is stored in milliseconds and readMp4 returns it unchanged, e.g. 5000 * 1000
        // / 1000 = 5000.
        m.writeInt(0); m.writeInt(0); m.writeInt(0); m.writeInt(1000); m.writeInt((int) durationMs);
        m.writeInt(0x00010000); m.writeShort(0x0100); m.write(new byte[10]); writeMatrix(m);
        m.write(new byte[24]); m.writeInt(2);
        ByteArrayOutputStream tkhd = new ByteArrayOutputStream();
        DataOutputStream t = new DataOutputStream(tkhd);
        // walk reads only the last eight bytes of this box, so these leading fields matter only
        // for the layout.
        t.writeInt(3); t.writeInt(0); t.writeInt(0); t.writeInt(1); t.writeInt(0); t.writeInt((int) durationMs);
        t.write(new byte[8]); t.writeShort(0); t.writeShort(0); t.writeShort(0); t.writeShort(0); writeMatrix(t);
        // Width and height go in as integer part times 65536: 1920 becomes 1920 << 16, and walk
        // recovers it with >>> 16.
        t.writeInt(width << 16); t.writeInt(height << 16);
        // The nesting is what walk descends: moov holds mvhd and trak, and trak holds tkhd; ftyp
        // comes first and walk skips it.
        byte[] trak = box("trak", box("tkhd", tkhd.toByteArray()));
        byte[] moov = box("moov", concat(box("mvhd", mvhd.toByteArray()), trak));
        byte[] ftyp = box("ftyp", new byte[]{'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        File file = new File(dir, name);
        Files.write(file.toPath(), concat(ftyp, moov));
        return file;
    }

    /** Copies the video files of dir into the external storage's Movies folder and describes each. */
    public static void installVideos(File dir) throws IOException {
        File movies = new File(storage(), Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File[] files = dir.listFiles();
        // listFiles returns null for a missing path or a non-directory, and that is reported as an
        // IOException.
        if (files == null) {
            throw new IOException("no such folder: " + dir);
        }
        for (File f : files) {
            // Copies only names ending in .mp4, .m4v, .mov or .3gp, in any letter case; Files.copy
            // throws if Movies already holds a file of the same name.
            if (f.isFile() && f.getName().matches("(?i).*\\.(mp4|m4v|mov|3gp)")) {
                File copy = new File(movies, f.getName());
                Files.copy(f.toPath(), copy.toPath());
                describe(copy);
            }
        }
    }

    /**
     * Registers the media provider stand-in and tells the retriever and player shadows a file's
     * duration and size, at its path and at the hidden folder's path that hiding moves it to.
     */
    public static void describe(File video) throws IOException {
        // Calls storage() first so the paths below resolve under this test's root.
        storage();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        long[] info = readMp4(video);
        // Hiding moves a video into vidplayer under Downloads, so the same figures are registered
        // there in advance.
        File hidden = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "vidplayer/" + video.getName());
        for (File f : new File[]{video, hidden}) {
            for (String source : new String[]{f.getPath(), "file://" + f.getPath()}) {
                DataSource ds = DataSource.toDataSource(source);
                ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(info[0]));
                ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(info[1]));
                ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(info[2]));
                // The player shadow gets the duration and 0 as its preparation delay.
                ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo((int) info[0], 0));
            }
        }
    }

    /** Duration in ms, width and height, read from an MP4's mvhd and first sized tkhd. */
    static long[] readMp4(File file) throws IOException {
        // The array stays all zeros if no mvhd or sized tkhd is found.
        long[] info = new long[3];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            walk(in, 0, in.length(), info);
        }
        return info;
    }

    private static void walk(RandomAccessFile in, long from, long to, long[] info) throws IOException {
        long pos = from;
        // Each box starts with a 4-byte size and a 4-byte type, so the loop needs at least those 8
        // bytes left.
        while (pos + 8 <= to) {
            in.seek(pos);
            // The size is unsigned 32-bit, hence the mask into a long.
            long size = in.readInt() & 0xffffffffL;
            byte[] type = new byte[4];
            in.readFully(type);
            String name = new String(type, "ISO-8859-1");
            int header = 8;
            // Size 1 means a 64-bit size follows, making the header 16 bytes; size 0 means the box
            // runs to the end of its parent.
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = to - pos;
            }
            // A size smaller than its own header is malformed; stopping here avoids stepping by a
            // bogus length.
            if (size < header) {
                return;
            }
            // Only these containers are descended into, each within its own bounds.
            if (name.equals("moov") || name.equals("trak")) {
                walk(in, pos + header, pos + size, info);
            } else if (name.equals("mvhd")) {
                // The version is the top byte of the first word: version 1 uses 8-byte times and
                // duration, version 0 uses 4-byte ones.
                int version = in.readInt() >>> 24;
                in.skipBytes(version == 1 ? 16 : 8);
                long scale = in.readInt() & 0xffffffffL;
                long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                // Converts to ms, e.g. duration 3000 at scale 600 gives 3000 * 1000 / 600 = 5000;
                // a zero scale yields 0 instead of dividing by zero.
                info[0] = scale == 0 ? 0 : duration * 1000 / scale;
            } else if (name.equals("tkhd") && info[1] == 0) {
                // Width and height are the box's last eight bytes, read as their integer parts.
                in.seek(pos + size - 8);
                info[1] = in.readInt() >>> 16;
                info[2] = in.readInt() >>> 16;
            }
            pos += size;
        }
    }

    /**
     * Starts the launcher named by the manifest, runs the splash timer, and answers the storage
     * permission prompt as the user would. Returns the activity in front.
     */
    public static Activity startApp(boolean grant) {
        // Work left over from an earlier start would otherwise run in this start's idle.
        BACKGROUND.clear();
        storage();
        // Animations off, as the developer option does: Main's endless button rotation would
        // otherwise move the clock on every idle.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // AsyncTask executions now only add to BACKGROUND, which idle runs in order.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(BACKGROUND::add);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Four seconds cover the splash timer, which starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // If the splash started nothing, front is the splash itself.
        Activity front = next(splash);
        ShadowActivity.PermissionsRequest request = shadowOf(front).getLastRequestedPermission();
        if (request != null) {
            // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED. On grant,
            // the shadow application also holds the permissions, so later checks pass.
            int answer = grant ? 0 : -1;
            if (grant) {
                shadowOf(front.getApplication()).grantPermissions(request.requestedPermissions);
            }
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, answer);
            front.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        idle();
        return front;
    }

    /** Builds and shows the activity that the given one started last, or returns it when it started none. */
    public static Activity next(Activity from) {
        // The returned activity has already been taken through setup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return from;
        }
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Runs the main looper and the queued background work in turn until both are empty. */
    public static void idle() {
        // Main looper tasks may queue background work, and background work may post back, so the
        // loop repeats until a pass leaves BACKGROUND empty.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (!BACKGROUND.isEmpty()) {
                BACKGROUND.poll().run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!BACKGROUND.isEmpty());
    }

    /**
     * Plays the system's delete confirmation that the activity asked for: on OK the media provider
     * deletes the uris, then the activity gets the result with request code 10011.
     */
    public static void answerDeleteRequest(Activity activity, boolean ok) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // Only a pending intent-sender request under code 10011 is answered; any other last
        // request is an error.
        if (request.requestCode != 10011) throw new IllegalStateException("no delete request");
        if (ok) {
            // Sending the request records a started activity on the application, and its clip data
            // lists the uris to delete.
            request.send();
            ClipData uris = shadowOf(activity.getApplication()).getNextStartedActivity().getClipData();
            // The deletion goes through the resolver's media provider, as the system would do it,
            // before the result arrives.
            try (ContentProviderClient media = activity.getContentResolver().acquireContentProviderClient(MediaStore.AUTHORITY)) {
                for (int i = 0; i < uris.getItemCount(); i++) {
                    media.delete(uris.getItemAt(i).getUri(), null, null);
                }
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
        // The result comes after the deletion, so the activity sees the rows already gone; on
        // cancel nothing is deleted.
        shadowOf(activity).callOnActivityResult(10011, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
        idle();
    }

    /** The list whose adapter is of the given class, anywhere under the view. */
    public static RecyclerView list(View view, Class<?> adapterClass) {
        // Searches depth-first and returns the first match in child order, or null.
        if (view instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i), adapterClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Each row of a video list as "name | size | duration", binding every position; ad rows as "(ad row)". */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView list) {
        // The unchecked cast lets createViewHolder and bindViewHolder accept the generic holder
        // type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per position, created for that position's view type, so every row is
            // bound even if the list never laid it out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView name = holder.itemView.findViewById(R.id.videoName);
            // A row without a videoName view is taken as an ad row.
            if (name == null) {
                rows.add("(ad row)");
            } else {
                rows.add(name.getText() + " | " + ((TextView) holder.itemView.findViewById(R.id.videoSize)).getText()
                        + " | " + ((TextView) holder.itemView.findViewById(R.id.videoDuration)).getText());
            }
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // An unknown class name is rethrown as an unchecked IllegalStateException.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the nine fixed words that both mvhd and tkhd carry at this point; walk never reads
     * them.
     */
    private static void writeMatrix(DataOutputStream out) throws IOException {
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : matrix) {
            out.writeInt(v);
        }
    }

    private static byte[] box(String type, byte[] body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        // The size counts the 8-byte header: a 16-byte ftyp body gives 24.
        d.writeInt(body.length + 8);
        // writeBytes keeps only each char's low byte, so the type must be four ASCII letters.
        d.writeBytes(type);
        d.write(body);
        return out.toByteArray();
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
