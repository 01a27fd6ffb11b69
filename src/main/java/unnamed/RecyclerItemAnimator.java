package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Animates rows as they are added, removed and changed (the more-apps list uses it).
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {
}
