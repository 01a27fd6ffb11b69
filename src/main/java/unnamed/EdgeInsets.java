/*
 * Immutable value holding four side offsets, built through of so that all-zero values share EMPTY,
 * and converted field by field to and from the platform Rect and Insets. union combines two values
 * side by side. equals and hashCode compare all four sides, so instances behave as values in maps
 * and sets.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

public final class EdgeInsets {
    /**
     * of returns this instance for every all-zero input, but the public constructor can still
     * create other zero-valued instances, so compare with equals, not ==.
     */
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value on each side, e.g. (10,0,0,5) and (0,20,0,3) give (10,20,0,5).
     */
    public static EdgeInsets union(EdgeInsets a, EdgeInsets b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    public static EdgeInsets fromRect(Rect r) {
        // Copies the rect's four coordinates unchanged as the four sides; no width or height is
        // derived.
        return of(r.left, r.top, r.right, r.bottom);
    }

    public static EdgeInsets fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        return Insets.of(left, top, right, bottom);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EdgeInsets insets = (EdgeInsets) o;
        if (bottom != insets.bottom || left != insets.left || right != insets.right || top != insets.top) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return (((((left * 31) + top) * 31) + right) * 31) + bottom;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Insets{left=");
        sb.append(left);
        sb.append(", top=");
        sb.append(top);
        sb.append(", right=");
        sb.append(right);
        sb.append(", bottom=");
        sb.append(bottom);
        sb.append('}');
        return sb.toString();
    }
}
