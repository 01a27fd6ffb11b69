/*
 * Turns touch strokes on a 3x3 grid into an ordered list of cells and a hash of that order.
 * onTouchEvent feeds every touch point, including batched history, to trackPoint, which hit-tests
 * it with hitCell and appends new cells through addCell. pattern and selected always change
 * together, so a cell is never added twice. On release the listener gets a copy of the cells and
 * patternToMD5's hex digest, and setDisplayMode or resetPattern decide how onDraw colours the
 * result. All geometry is recomputed from the view's current size and padding on each call.
 */
package videoplayer.saxplayer.saxvideoplayer.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern view. Dragging across the dots selects them in order; on release the listener gets
 * the cells and the MD5 hex of their sequence.
 */
public class MaterialLockView extends View {

    /**
     * Row and column each run from 0 to 2; getIndex numbers cells row by row, so (1,2) is 5.
     */
    public static class Cell {
        public final int row, column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getIndex() {
            return row * 3 + column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * Both callbacks are empty by default, so a listener overrides only what it needs.
     */
    public static abstract class PatternListener {
        public void onPatternStart() {
        }

        public void onPatternComplete(List<Cell> cells, String patternMD5) {
        }
    }

    /**
     * Cells in the order they were joined; selected mirrors it as a lookup so duplicates are
     * rejected without scanning the list.
     */
    public final ArrayList<Cell> pattern = new ArrayList<>();
    public final boolean[][] selected = new boolean[3][3];
    public DisplayMode displayMode = DisplayMode.Correct;
    public PatternListener listener;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last touch point, used only for the trailing segment onDraw draws while drawing is true.
     */
    public float touchX = -1, touchY = -1;
    public boolean drawing;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void resetPattern() {
        pattern.clear();
        // Fresh row arrays clear every selection; the outer array is final and cannot itself be
        // reassigned.
        selected[0] = new boolean[3];
        selected[1] = new boolean[3];
        selected[2] = new boolean[3];
        displayMode = DisplayMode.Correct;
        drawing = false;
        invalidate();
    }

    /** MD5 hex of the cells' indices in drawing order, e.g. "0,1,2,5". */
    public static String patternToMD5(List<Cell> cells) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cells.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(cells.get(i).getIndex());
        }
        try {
            // Every Java platform must provide MD5 and UTF-8, so the wrapped exception is not
            // expected in practice.
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            // Masking with 0xff makes each byte print as two hex digits from 00 to ff, giving 32
            // lowercase characters in all.
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    public float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    public float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    public float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The cell whose dot lies within a third of a cell of (x, y), or null. */
    public Cell hitCell(float x, float y) {
        // With 300 px of width and height and no padding, each cell is 100 px and the radius about
        // 33 px; since centres are a full cell apart the hit circles cannot overlap, so at most
        // one cell matches.
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float dx = x - centerX(c), dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) return new Cell(r, c);
            }
        }
        return null;
    }

    public void addCell(Cell cell) {
        // Cells already in the pattern are ignored, so dragging back over a dot neither repeats it
        // nor bridges through it.
        if (selected[cell.row][cell.column]) return;
        if (!pattern.isEmpty()) {
            // A cell lying straight between the last one and this one is passed over, so it joins.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row, dc = cell.column - last.column;
            // Only jumps of two rows and/or two columns have a cell exactly halfway: from (0,0) to
            // (2,2) this adds (1,1) first, and from (0,2) to (0,0) it adds (0,1); Java keeps -2 %
            // 2 at 0, so backward jumps work too.
            if (dr % 2 == 0 && dc % 2 == 0) {
                int mr = last.row + dr / 2, mc = last.column + dc / 2;
                if (!selected[mr][mc]) {
                    selected[mr][mc] = true;
                    pattern.add(new Cell(mr, mc));
                }
            }
        }
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        // Fires once per stroke, when the first cell is joined rather than when the finger goes
        // down.
        if (pattern.size() == 1 && listener != null) listener.onPatternStart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new stroke starts from an empty grid in Correct mode, clearing any previous
                // result still on screen.
                resetPattern();
                drawing = true;
                trackPoint(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Fast drags batch several points into one event; checking the historical ones
                // keeps cells that were only crossed between frames.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    trackPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                trackPoint(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                trackPoint(event.getX(), event.getY());
                drawing = false;
                invalidate();
                if (!pattern.isEmpty() && listener != null) {
                    // The listener receives a copy, so a later resetPattern does not empty the
                    // list it holds; a stroke that touched no dot reports nothing.
                    listener.onPatternComplete(new ArrayList<>(pattern), patternToMD5(pattern));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                resetPattern();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void trackPoint(float x, float y) {
        touchX = x;
        touchY = y;
        Cell cell = hitCell(x, y);
        if (cell != null) addCell(cell);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Red for Wrong and blue otherwise, applied to both the path and the selected dots.
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x15, 0x65, 0xC0);
        float size = Math.min(cellWidth(), cellHeight());
        pathPaint.setColor(color);
        // Sizes scale with the smaller cell side: at 100 px the line is about 8 px wide, selected
        // dots have a radius of 12.5 px and the others about 8 px.
        pathPaint.setStrokeWidth(size / 12f);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
        }
        // A trailing segment follows the finger from the last cell only while a stroke is in
        // progress.
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dotPaint.setColor(selected[r][c] ? color : Color.GRAY);
                canvas.drawCircle(centerX(c), centerY(r), size / (selected[r][c] ? 8f : 12f), dotPaint);
            }
        }
    }
}
