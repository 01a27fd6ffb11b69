/*
 * Builds and shows a themed confirmation dialog; only the Exit button finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks before leaving the app; Exit finishes the activity.
 */
public class ExitDialog {

    public final Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the dialog already showing. Cancel has no listener, so its click just dismisses the
     * dialog.
     */
    public AlertDialog show() {
        return new AlertDialog.Builder(activity, AdThemeResources.dialogTheme)
                .setTitle("Exit")
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish closes only this activity; other activities in the task stay.
                        activity.finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
