/*
 * Robolectric tests that drive MaterialLockView with synthetic touch gestures on a 300×300 layout,
 * then check its listener callbacks and its internal pattern state. draw turns cell indices into
 * the centre points of a 3×3 grid and sends DOWN, MOVE and UP events. laidOut sizes the view and
 * records each callback as a string: onPatternStart becomes "start", and onPatternComplete becomes
 * the cell digits, a colon and the md5 string. The tests compare those recorded strings, or read
 * the view's pattern, selected and displayMode fields directly.
 */
package videoplayer.saxplayer.saxvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import videoplayer.saxplayer.saxvideoplayer.Utils.MaterialLockView;

@RunWith(RobolectricTestRunner.class)
public class MaterialLockViewTest {

    /** Drags a finger over the given cells (0..8, row-major) of a laid-out lock view. */
    public static void draw(MaterialLockView view, int... cells) {
        // Every event shares one downTime t, and eventTime rises by one per step, so each MOVE
        // comes after the one before it; an empty cells array sends nothing at all.
        long t = SystemClock.uptimeMillis();
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        for (int i = 0; i < cells.length; i++) {
            // Worked example on a 300×300 view: w = h = 100, and cell 5 is column 2, row 1, so x =
            // 250 and y = 150, the centre of that cell.
            float x = w * (cells[i] % 3 + 0.5f), y = h * (cells[i] / 3 + 0.5f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // UP reuses the last cell's coordinates, so the finger lifts on the final dot instead
            // of moving off it.
            if (i == cells.length - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    static MaterialLockView laidOut(final List<String> events) {
        MaterialLockView view = new MaterialLockView(RuntimeEnvironment.getApplication());
        // The exact specs plus layout give getWidth and getHeight of 300, so draw's thirds are 100
        // px; without a size, every event would land at (0,0).
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new MaterialLockView.PatternListener() {
            @Override
            public void onPatternStart() {
                events.add("start");
            }

            @Override
            public void onPatternComplete(List<MaterialLockView.Cell> cells, String md5) {
                StringBuilder sb = new StringBuilder();
                // row * 3 + column maps each Cell back to the same 0..8 index that draw takes, so
                // drawing 0,4,8,5 is recorded as "0485".
                for (MaterialLockView.Cell c : cells) sb.append(c.row * 3 + c.column);
                events.add(sb + ":" + md5);
            }
        });
        return view;
    }

    @Test
    public void dragBuildsPatternAndReportsStartThenCompleteWithMd5() {
        List<String> events = new ArrayList<>();
        MaterialLockView view = laidOut(events);
        draw(view, 0, 4, 8, 5);
        assertEquals(2, events.size());
        assertEquals("start", events.get(0));
        assertTrue(events.get(1).startsWith("0485:"));
        // 5 is the length of the "0485:" prefix; an MD5 digest in hex is 32 characters (128 bits).
        assertEquals(32, events.get(1).length() - 5);
        assertTrue(events.get(1).substring(5).matches("[0-9a-f]{32}"));
    }

    @Test
    public void md5IsStableForOnePatternAndDiffersForAnother() {
        List<String> events = new ArrayList<>();
        MaterialLockView view = laidOut(events);
        draw(view, 0, 1, 2, 5);
        draw(view, 0, 1, 2, 5);
        draw(view, 5, 2, 1, 0);
        draw(view, 0, 1, 2);
        // Events alternate between start and complete, so indexes 1, 3, 5 and 7 hold the four
        // completions.
        String a = events.get(1).substring(5), b = events.get(3).substring(5);
        assertEquals(a, b);
        assertNotEquals(a, events.get(5).substring(5));
        // The fourth pattern has only three cells, so its prefix "012:" is 4 characters, hence
        // substring(4).
        assertNotEquals(a, events.get(7).substring(4));
    }

    @Test
    public void passingOverAMiddleDotSelectsItAndATapOffTheDotsIsNoPattern() {
        List<String> events = new ArrayList<>();
        MaterialLockView view = laidOut(events);
        // A straight drag from 0 to 2 crosses cell 1, and the test expects it to be added between
        // them as "012".
        draw(view, 0, 2);
        assertTrue(events.get(1).startsWith("012:"));
        events.clear();
        long t = SystemClock.uptimeMillis();
        // (100,100) is the corner shared by cells 0, 1, 3 and 4, away from every centre; the test
        // expects no callback at all, not even start.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(events.isEmpty());
    }

    @Test
    public void displayModeAndResetPattern() {
        MaterialLockView view = laidOut(new ArrayList<String>());
        draw(view, 3, 4, 5);
        view.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
        assertEquals(MaterialLockView.DisplayMode.Wrong, view.displayMode);
        assertEquals(3, view.pattern.size());
        // resetPattern is expected to empty pattern, clear every selected flag and put displayMode
        // back to Correct.
        view.resetPattern();
        assertTrue(view.pattern.isEmpty());
        // selected[1][1] is cell 4, the middle of the drawn row 3,4,5.
        assertFalse(view.selected[1][1]);
        assertEquals(MaterialLockView.DisplayMode.Correct, view.displayMode);
    }
}
