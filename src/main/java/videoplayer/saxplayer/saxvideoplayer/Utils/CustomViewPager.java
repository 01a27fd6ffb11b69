/*
 * Subclasses ViewPager without changing its behaviour; the two-argument constructor lets the
 * layout inflater build it from XML.
 */
package videoplayer.saxplayer.saxvideoplayer.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager of the Video, Folder and Secret tabs.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
