/*
 * A Dialog subclass with a pass-through constructor and nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog; its callers set the content view.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
