/*
 * A mutable record of one video's metadata, with two flags for the UI: selected and hidden. equals
 * and hashCode depend only on path. So contains, remove and indexOf on lists treat any two items
 * with the same path as one, whatever their other fields hold.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

/**
 * One row of the video lists: a video (type 1) or an ad placeholder (type 2). Two items are equal
 * when their paths are, so a new item that holds only a path finds the listed one.
 */
public class VideoItem {
    private String name;
    /**
     * Decides identity. Changing it on an item already held in a hash-based set or map leaves that
     * item filed under its old hash.
     */
    private String path;
    /**
     * Kept as the media store's text. Readers parse it to a long and fall back when parsing fails.
     */
    private String size;
    private String duration;
    private Uri uri;
    private String folderName;
    private long dateTaken;
    private long dateModified;
    /**
     * Defaults to 1, so items built from a media store query are video rows without a setter call.
     */
    private int type = 1;
    private boolean selected;
    private boolean hidden;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public long getDateModified() {
        return dateModified;
    }

    public void setDateModified(long dateModified) {
        this.dateModified = dateModified;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoItem)) return false;
        // Items whose paths are both null are equal, so all ad placeholders, which never get a
        // path, are equal to one another.
        return Objects.equals(path, ((VideoItem) o).path);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals. A null path hashes to 0.
        return Objects.hashCode(path);
    }
}
