package unnamed;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

/**
 * Renames the file in its folder and keeps its extension, then adds a MediaStore entry and updates
 * the adapter row.
 */
public class RenameConfirmListener implements View.OnClickListener {
	public final RenameClickListener clickListener;
	public final EditText nameInput;
	public final CustomDialog dialog;

	public RenameConfirmListener(RenameClickListener clickListener, EditText nameInput, CustomDialog dialog) {
		this.clickListener = clickListener;
		this.nameInput = nameInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// An empty name is rejected before the file is touched.
		if (nameInput != null && !nameInput.getText().toString().equals("")) {
			try {
				// The extension is taken from the last '.' in the whole path. A path without one
				// makes substring throw, and the empty catch leaves the dialog open with no
				// message.
				File videoFile = new File(clickListener.path);

				// keep the original file extension
				File newVideoFile =
					new File(new File(clickListener.path).getParent(),
							 nameInput.getText() + clickListener.path.substring(clickListener.path.lastIndexOf(".")));
				if (clickListener.adapter.renameFile(videoFile, newVideoFile)) {
					// A new MediaStore row is inserted for the new path.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Video.VideoColumns.DATA, newVideoFile.getPath());
					values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, newVideoFile.lastModified());

					clickListener.adapter.activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
																			   values);
					// Updates the row at the position captured when the menu opened.
					clickListener.adapter.videos.get(clickListener.position).setName(nameInput.getText().toString());
					clickListener.adapter.videos.get(clickListener.position).setPath(newVideoFile.getPath());
					clickListener.adapter.notifyItemChanged(clickListener.position);
					dialog.dismiss();
				} else {
					dialog.dismiss();
					Toast.makeText(clickListener.adapter.activity,
								   "Rename Fail, Please try again" + clickListener.path.substring(clickListener.path.lastIndexOf(".")),
								   Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
		} else {
			Toast.makeText(clickListener.adapter.activity, "Please enter name", Toast.LENGTH_SHORT).show();
		}
	}
}
