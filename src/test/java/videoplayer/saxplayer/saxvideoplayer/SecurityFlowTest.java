/*
 * Robolectric tests of the app's lock features: the settings toggles, setting up a security
 * question, choosing and confirming a pattern, unlocking with a pattern, the forgot-password
 * answer, the splash path, the settings share, rate and feedback actions, and the hidden-video
 * list. Each activity is built through its full lifecycle, and navigation is checked by taking
 * intents off the shadow's started-activity queue. A stored pattern is the md5 string that
 * MaterialLockView reports, saved with PrefUtils, so tests can seed a pattern without running the
 * pattern-setting screens. Wherever an assertion depends on posted or delayed work (spinner
 * callbacks, pattern reset, RecyclerView layout), the main looper is idled or advanced first.
 */
package videoplayer.saxplayer.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefKeys;
import unnamed.PrefUtils;
import videoplayer.saxplayer.saxvideoplayer.Activity.HiddenVideoActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.PatternLoakActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.PlayerActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.SettingActivity;
import videoplayer.saxplayer.saxvideoplayer.Security.ChangePassword;
import videoplayer.saxplayer.saxvideoplayer.Security.ForgotPassword;
import videoplayer.saxplayer.saxvideoplayer.Security.SecurityQuestion;
import videoplayer.saxplayer.saxvideoplayer.Utils.MaterialLockView;

@RunWith(RobolectricTestRunner.class)
public class SecurityFlowTest {

    @Before
    public void oneStorageRoot() {
        Device.storage();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views exist and their
        // click listeners are attached before a test clicks anything.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static Intent next(Activity a) {
        // getNextStartedActivity removes the oldest queued intent and returns null when there is
        // none, so each call consumes one intent; assertNull(next(a)) means nothing was started
        // since the last call.
        return shadowOf(a).getNextStartedActivity();
    }

    static void storePattern(int... cells) {
        // Calling layout without measure is enough to give the view 300×300 bounds, so draw's cell
        // centres land on the dots.
        MaterialLockView view = new MaterialLockView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 300);
        // A one-element array lets the anonymous listener hand its result out of an effectively
        // final local; the code relies on the callback having run by the time draw returns.
        final String[] md5 = new String[1];
        view.setOnPatternListener(new MaterialLockView.PatternListener() {
            @Override
            public void onPatternComplete(java.util.List<MaterialLockView.Cell> c, String m) {
                md5[0] = m;
            }
        });
        MaterialLockViewTest.draw(view, cells);
        // Saving the exact md5 the view produced means a later drag of the same cells through the
        // same view code matches it.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), PrefKeys.PASSWORD, md5[0]);
    }

    @Test
    public void settingsWithoutPatternSendEachLockOptionToSecurityQuestion() {
        // A new SettingActivity is started for each id because every click is expected to finish
        // the activity.
        for (int id : new int[]{R.id.hiddenFolderLayout, R.id.hideVideoLayout, R.id.screenLockLayout}) {
            SettingActivity settings = start(SettingActivity.class);
            settings.findViewById(id).performClick();
            assertEquals(SecurityQuestion.class.getName(), next(settings).getComponent().getClassName());
            assertTrue(settings.isFinishing());
        }
        // With no pattern stored, none of the three clicks may switch screen lock on.
        assertFalse(PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), PrefKeys.SCREEN_LOCK));
    }

    @Test
    public void securityQuestionSavesQuestionAndAnswerOrRefusesAnEmptyAnswer() {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), PrefKeys.SECURITY_QUESTION, "Pet?");
        SecurityQuestion activity = start(SecurityQuestion.class);
        Spinner spinner = activity.findViewById(R.id.spinner1);
        // Spinner delivers onItemSelected through posted work, so the looper is idled after each
        // selection to run the listener before the next step.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_submit).performClick();
        // An empty answer must be refused: a toast, no navigation and the stored question still
        // "Pet?", so selecting an item alone does not save anything.
        assertEquals("Enter security answer", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertEquals("Pet?", PrefUtils.getString(activity, PrefKeys.SECURITY_QUESTION));

        ((TextView) activity.findViewById(R.id.edt_answer)).setText("Rex");
        activity.findViewById(R.id.btn_submit).performClick();
        // After a valid submit, the stored question is the array entry at the last selected index,
        // 2, replacing "Pet?".
        String question = activity.getResources().getStringArray(R.array.array_question)[2];
        assertEquals(question, PrefUtils.getString(activity, PrefKeys.SECURITY_QUESTION));
        assertEquals("Rex", PrefUtils.getString(activity, PrefKeys.SECURITY_ANSWER));
        assertEquals(ChangePassword.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void changePasswordStoresAMatchingRedrawUnderTheKeySettingsReads() {
        ChangePassword activity = start(ChangePassword.class);
        MaterialLockView lock = activity.findViewById(R.id.changepattern_lock);
        // The first drag is expected to be kept and to prompt a redraw; the mismatching 6,7,8
        // below is marked Wrong and nothing is stored.
        MaterialLockViewTest.draw(lock, 0, 1, 2, 4);
        assertEquals("Redraw Your Pattern", ((TextView) activity.findViewById(R.id.txt)).getText().toString());
        MaterialLockViewTest.draw(lock, 6, 7, 8);
        assertEquals(MaterialLockView.DisplayMode.Wrong, lock.displayMode);
        assertNull(PrefUtils.getString(activity, PrefKeys.LOCK_PATTERN));
        // Advancing the main-looper clock by 600 ms runs the delayed work that clears the wrong
        // pattern, which the next assertion checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(lock.pattern.isEmpty());

        // Redrawing the first pattern after the reset must save it, open MainActivity and finish
        // this screen.
        MaterialLockViewTest.draw(lock, 0, 1, 2, 4);
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Settings now sees a pattern: the toggle flips instead of asking for a security question.
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.screenLockLayout).performClick();
        // null means there was no redirect to SecurityQuestion this time; SCREEN_LOCK goes from
        // its default false to true.
        assertNull(next(settings));
        assertTrue(PrefUtils.getBoolean(settings, PrefKeys.SCREEN_LOCK));
    }

    @Test
    public void settingsTogglesFlipStoredStateAndIconAndHiddenFolderAsksForThePattern() {
        storePattern(0, 3, 6);
        SettingActivity settings = start(SettingActivity.class);
        ImageView screen = settings.findViewById(R.id.screenToggleButton);
        ImageView hide = settings.findViewById(R.id.hideToggleButton);
        settings.findViewById(R.id.hideVideoLayout).performClick();
        assertTrue(PrefUtils.getBoolean(settings, PrefKeys.HIDE_VIDEO));
        // getCreatedFromResId reveals which drawable resource each toggle icon was set from: hide
        // is on, screen lock is still off.
        assertEquals(R.drawable.ic_on, shadowOf(hide.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_off, shadowOf(screen.getDrawable()).getCreatedFromResId());
        // Two clicks turn screen lock on and then off again, so the stored value ends up false.
        settings.findViewById(R.id.screenLockLayout).performClick();
        settings.findViewById(R.id.screenLockLayout).performClick();
        assertFalse(PrefUtils.getBoolean(settings, PrefKeys.SCREEN_LOCK));

        // A fresh activity must read the stored HIDE_VIDEO value and show the ic_on icon without
        // any click.
        SettingActivity reopened = start(SettingActivity.class);
        assertEquals(R.drawable.ic_on, shadowOf(((ImageView) reopened.findViewById(R.id.hideToggleButton)).getDrawable()).getCreatedFromResId());
        reopened.findViewById(R.id.hiddenFolderLayout).performClick();
        Intent intent = next(reopened);
        assertEquals(PatternLoakActivity.class.getName(), intent.getComponent().getClassName());
        // The "Activity" extra names the screen that PatternLoakActivity opens once the right
        // pattern is drawn.
        assertEquals("HiddenFolder", intent.getStringExtra("Activity"));
    }

    @Test
    public void patternLockOpensItsTargetOnlyForTheStoredPattern() {
        storePattern(2, 4, 6);
        Intent toHidden = new Intent(RuntimeEnvironment.getApplication(), PatternLoakActivity.class).putExtra("Activity", "HiddenFolder");
        PatternLoakActivity lock = start(PatternLoakActivity.class, toHidden);
        MaterialLockView view = lock.findViewById(R.id.patternLockView);
        // 2,4,8 shares its first two cells with the stored 2,4,6 but is not equal, so it must show
        // Wrong and start nothing.
        MaterialLockViewTest.draw(view, 2, 4, 8);
        assertEquals(MaterialLockView.DisplayMode.Wrong, view.displayMode);
        assertNull(next(lock));
        // Waiting 600 ms lets the wrong pattern clear before the correct one is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MaterialLockViewTest.draw(view, 2, 4, 6);
        assertEquals(HiddenVideoActivity.class.getName(), next(lock).getComponent().getClassName());
        assertTrue(lock.isFinishing());

        Intent toMain = new Intent(RuntimeEnvironment.getApplication(), PatternLoakActivity.class).putExtra("Activity", "MainActivity");
        lock = start(PatternLoakActivity.class, toMain);
        // The same stored pattern with the target "MainActivity" must open MainActivity instead.
        MaterialLockViewTest.draw((MaterialLockView) lock.findViewById(R.id.patternLockView), 2, 4, 6);
        assertEquals(MainActivity.class.getName(), next(lock).getComponent().getClassName());
    }

    @Test
    public void withScreenLockOnTheSplashTimerOpensThePatternLockForMain() {
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), PrefKeys.SCREEN_LOCK, true);
        // The activity returned is expected to be the pattern lock, with "MainActivity" as its
        // target extra.
        Activity front = Device.startApp(true);
        assertEquals(PatternLoakActivity.class, front.getClass());
        assertEquals("MainActivity", front.getIntent().getStringExtra("Activity"));
    }

    @Test
    public void forgotPasswordShowsTheQuestionAndChecksTheAnswerIgnoringCase() {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), PrefKeys.SECURITY_QUESTION, "Pet?");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), PrefKeys.SECURITY_ANSWER, "Rex");
        ForgotPassword activity = start(ForgotPassword.class);
        assertEquals("Pet?", ((TextView) activity.findViewById(R.id.edt_question)).getText().toString());
        TextView answer = activity.findViewById(R.id.forgetedt_answer);
        answer.setText("max");
        activity.findViewById(R.id.forgatbtn_submit).performClick();
        assertEquals("Enter correct answer", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        // "rEX" differs from the stored "Rex" only in case, so acceptance shows the comparison
        // ignores case.
        answer.setText("rEX");
        activity.findViewById(R.id.forgatbtn_submit).performClick();
        assertEquals(ChangePassword.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void settingsShareRateFeedbackAndBack() {
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.shareLayout).performClick();
        Intent chooser = next(settings);
        // Share wraps the real intent in a chooser, and the inner intent is read back from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + settings.getPackageName()));
        // The shared image must be a content Uri served under the app's own provider authority.
        assertEquals("videoplayer.saxplayer.saxvideoplayer.provider", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        settings.findViewById(R.id.rateLayout).performClick();
        Intent rate = next(settings);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + settings.getPackageName(), rate.getDataString());

        settings.findViewById(R.id.feedbackLayout).performClick();
        // The test expects this toast because no mail app is registered in the test environment.
        assertEquals("mail app not installed", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.backArrow).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void hiddenFolderListsHiddenFilesSelectsAndPlays() throws Exception {
        // Each file is 2048 zero bytes, which the row is expected to show as 2048 / 1024 with two
        // decimals: "2.00 kb".
        File dir = HiddenVideoActivity.hiddenFolder();
        dir.mkdirs();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            out.write(new byte[2048]);
            out.close();
        }
        HiddenVideoActivity activity = start(HiddenVideoActivity.class);
        RecyclerView list = activity.findViewById(R.id.hiddenRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Idling lets RecyclerView lay out its rows, so that getChildAt returns real views.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("2.00 kb", ((TextView) row.findViewById(R.id.privatevideoSize)).getText().toString());

        // performLongClick returns true only when a listener consumed the press; after two long
        // presses on the same row, the test expects exactly one selected video and the unhide
        // button shown.
        assertTrue(row.findViewById(R.id.privatevideoLayout).performLongClick());
        row.findViewById(R.id.privatevideoLayout).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MyApplication.selectedVideos.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hiddenUnhide).getVisibility());
        // The first select-all click selects both videos; the second clears them and hides the
        // unhide button again.
        activity.findViewById(R.id.hiddenSelectAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MyApplication.selectedVideos.size());
        activity.findViewById(R.id.hiddenSelectAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MyApplication.selectedVideos.size());
        assertEquals(View.GONE, activity.findViewById(R.id.hiddenUnhide).getVisibility());

        // The options dialog for an already hidden video must offer unhide and hide the hide
        // option.
        row.findViewById(R.id.privatevideolistmoreOption).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, options.findViewById(R.id.privateunhideLayout).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.privatehideLayout).getVisibility());
        options.findViewById(R.id.privateshareLayout).performClick();
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());

        // Tapping the second row opens the player, with playIndex set to that row's position, 1.
        list.getChildAt(1).findViewById(R.id.privatevideoLayout).performClick();
        assertEquals(PlayerActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(1, PlayerActivity.playIndex);
    }
}
