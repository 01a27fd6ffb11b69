/*
 * Gives every item the same inset on all four sides. The inset is read once from a dimension
 * resource, in pixels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * Even spacing around every row of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacingItemDecoration(Context context) {
        // getDimensionPixelSize converts to pixels for the current screen density once, when the
        // object is built.
        space = context.getResources().getDimensionPixelSize(R.dimen.moreapp_spacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Neighbouring items each add their own inset, so the gap between two rows is twice space,
        // while the list's outer edges get space once.
        outRect.set(space, space, space, space);
    }
}
