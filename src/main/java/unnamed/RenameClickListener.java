/*
 * Replaces the options dialog with a rename dialog holding a text field and cancel and ok buttons.
 * Cancel only closes it, while ok gives this listener, the field and the dialog to
 * RenameConfirmListener, which reaches path and position only through this instance.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import videoplayer.saxplayer.saxvideoplayer.R;

public class RenameClickListener implements View.OnClickListener {
	public final VideoTabAdapter adapter;
	public final String path;
	public final int position;
	public final CustomDialog moreDialog;

	public RenameClickListener(VideoTabAdapter adapter, CustomDialog moreDialog, String path, int position) {
		this.adapter = adapter;
		this.moreDialog = moreDialog;
		this.path = path;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		moreDialog.dismiss();
		CustomDialog renameDialog = new CustomDialog(adapter.activity);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		renameDialog.setContentView(R.layout.dialog_rename);
		EditText newVideoName = (EditText) renameDialog.findViewById(R.id.newName);
		TextView cancel = (TextView) renameDialog.findViewById(R.id.cancel);
		TextView ok = (TextView) renameDialog.findViewById(R.id.ok);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				renameDialog.dismiss();
			}
		});

		// Passing this gives the confirm step access to adapter, path and position.
		ok.setOnClickListener(new RenameConfirmListener(this, newVideoName, renameDialog));

		renameDialog.show();
	}
}
