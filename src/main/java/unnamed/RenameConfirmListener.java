package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * Renames the file in its folder and keeps its extension, then adds a MediaStore entry and updates
 * the adapter row. Built from the Video tab's RenameClickListener or from the Folder and Secret
 * tabs' RenameOptionListener, both holding the path and position captured when the menu opened.
 */
public class RenameConfirmListener implements View.OnClickListener {
	public final RenameClickListener clickListener;
	public final RenameOptionListener option;
	public final EditText nameInput;
	public final Dialog dialog;
	public final Activity activity;
	public final RecyclerView.Adapter<?> adapter;
	public final ArrayList<VideoItem> videos;
	public final String path;
	public final int position;

	public RenameConfirmListener(RenameClickListener clickListener, EditText nameInput, CustomDialog dialog) {
		this.clickListener = clickListener;
		this.option = null;
		this.nameInput = nameInput;
		this.dialog = dialog;
		this.activity = clickListener.adapter.activity;
		this.adapter = clickListener.adapter;
		this.videos = clickListener.adapter.videos;
		this.path = clickListener.path;
		this.position = clickListener.position;
	}

	public RenameConfirmListener(RenameOptionListener option, EditText nameInput, PrivateOptionsDialog dialog) {
		this.clickListener = null;
		this.option = option;
		this.nameInput = nameInput;
		this.dialog = dialog;
		this.activity = VideoListAdapter.getActivity(option.adapter);
		this.adapter = option.adapter;
		this.videos = VideoListAdapter.getVideos(option.adapter);
		this.path = option.path;
		this.position = option.position;
	}

	public boolean renameFile(File from, File to) {
		if (clickListener != null) {
			return clickListener.adapter.renameFile(from, to);
		}
		return VideoListAdapter.renameVideoFile(option.adapter, from, to);
	}

	@Override
	public void onClick(View v) {
		// An empty name is rejected before the file is touched, and the rename dialog stays open.
		if (nameInput != null && !nameInput.getText().toString().equals("")) {
			try {
				// The extension is taken from the last '.' in the whole path. A path without one
				// makes substring throw, and the empty catch leaves the dialog open with no
				// message.
				File videoFile = new File(path);

				// keep the original file extension
				File newVideoFile = new File(new File(path).getParent(),
						nameInput.getText() + path.substring(path.lastIndexOf(".")));
				if (renameFile(videoFile, newVideoFile)) {
					// A new MediaStore row is inserted for the new path.
					ContentValues values = new ContentValues();
					values.put(MediaStore.Video.VideoColumns.DATA, newVideoFile.getPath());
					values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, newVideoFile.lastModified());
					Uri uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
					// Updates the row at the position captured when the menu opened. The name keeps
					// the extension, as the hide and unhide tasks use it as the file name, and the
					// new row's uri is what a later delete asks for.
					videos.get(position).setName(newVideoFile.getName());
					videos.get(position).setPath(newVideoFile.getPath());
					if (uri != null) videos.get(position).setUri(uri);
					adapter.notifyItemChanged(position);
					dialog.dismiss();
				} else {
					dialog.dismiss();
					Toast.makeText(activity, "Rename Fail, Please try again" + path.substring(path.lastIndexOf(".")),
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}
		} else {
			Toast.makeText(activity, "Please enter name", Toast.LENGTH_SHORT).show();
		}
	}
}
