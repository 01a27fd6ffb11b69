package unnamed;

import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public class RenameConfirmListener implements View.OnClickListener {
    public final RenameOptionListener option;
    public final EditText nameInput;
    public final PrivateOptionsDialog dialog;

    public RenameConfirmListener(RenameOptionListener option, EditText nameInput, PrivateOptionsDialog dialog) {
        this.option = option;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Empty input only shows a message, and the rename dialog stays open.
        if (nameInput != null && !nameInput.getText().toString().equals("")) {
            File oldFile = new File(option.path);
            // New name keeps the original file extension
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(nameInput.getText());
            // The extension comes from the last "." in the full path. For example, "/x/clip.mp4"
            // with input "trip" becomes "/x/trip.mp4". A path without a dot makes substring(-1)
            // throw.
            sb.append(option.path.substring(option.path.lastIndexOf(".")));
            File newFile = new File(new File(option.path).getParent(), sb.toString());
            if (VideoListAdapter.renameVideoFile(option.adapter, oldFile, newFile)) {
                // After a successful rename, a new media row is inserted for the new path, and the
                // adapter item is updated in place.
                ContentValues values = new ContentValues();
                values.put("_data", newFile.getPath());
                values.put("datetaken", newFile.lastModified());
                VideoListAdapter.getActivity(option.adapter).getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                VideoListAdapter.getVideos(option.adapter).get(option.position).setName(nameInput.getText().toString());
                VideoListAdapter.getVideos(option.adapter).get(option.position).setPath(newFile.getPath());
                option.adapter.notifyItemChanged(option.position);
                dialog.dismiss();
                return;
            }
            dialog.dismiss();
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(VideoListAdapter.getActivity(option.adapter), "Rename Fail, Please try again" + option.path.substring(option.path.lastIndexOf(".")), 0).show();
            return;
        }
        Toast.makeText(VideoListAdapter.getActivity(option.adapter), "Please enter name", 0).show();
    }
}
