/*
 * Adds nothing to Dialog except a constructor that passes the context on.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog; its callers set the content view.
 */
public class PrivateOptionsDialog extends Dialog {
    public PrivateOptionsDialog(Context context) {
        super(context);
    }
}
