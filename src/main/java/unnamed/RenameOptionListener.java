/*
 * Opens the rename dialog for one row of a VideoListAdapter from its options menu. On click it
 * closes the options dialog and builds a new dialog from dialog_rename. Cancel closes that dialog.
 * OK goes to a RenameConfirmListener, which reads the adapter, path and position from this
 * listener's final fields, all fixed when the menu was built.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import videoplayer.saxplayer.saxvideoplayer.R;

public class RenameOptionListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final PrivateOptionsDialog optionsDialog;
    public final String path;
    public final int position;

    public RenameOptionListener(VideoListAdapter adapter, PrivateOptionsDialog optionsDialog, String path, int position) {
        this.adapter = adapter;
        this.optionsDialog = optionsDialog;
        this.path = path;
        this.position = position;
    }

    public void onClick(View view) {
        optionsDialog.dismiss();
        final PrivateOptionsDialog dialog = new PrivateOptionsDialog(VideoListAdapter.getActivity(adapter));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rename);
        final EditText text = (EditText) dialog.findViewById(R.id.newName);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Passing this lets the confirm step rename through this adapter and update the row at the
        // stored position.
        ok.setOnClickListener(new RenameConfirmListener(this, text, dialog));
        dialog.show();
    }
}
