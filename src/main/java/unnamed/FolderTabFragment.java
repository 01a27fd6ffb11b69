/*
 * Builds a folder-to-videos map from the Video tab's list and shows either the list of folders or
 * the videos of one open folder. openFolder tracks which view is up, and
 * MyApplication.isFolderOpen mirrors it. The two static handlers are recreated in each
 * onCreateView, so messages go to the newest view of this fragment. Opening or closing a folder
 * posts to MainActivity.uiHandler, with the folder name on open and no object on close.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * The Folder tab: the folders that hold videos, keyed by folder name, and one folder's videos once
 * it is opened. handler filters the shown list on a what 1000 message (the query in obj) and shows
 * it again on any other; backHandler returns from a folder to the folders.
 */
public class FolderTabFragment extends Fragment {
    public static LinkedHashMap<String, ArrayList<VideoItem>> folderVideos = new LinkedHashMap<>();
    public static Handler handler, backHandler;
    public RecyclerView recyclerView;
    /** The open folder's name, or null while the folders are shown. */
    public String openFolder;
    public VideoListAdapter adapter;

    /**
     * Groups the Video tab's list by folder, keeping its order.
     */
    public static void groupFolders() {
        // Rebuilt from scratch on each call. A folder key is added at its first video, so folders
        // keep the order in which they first appear: videos in A, B, A give folder A with 2
        // videos, then B with 1.
        folderVideos.clear();
        for (VideoItem video : VideoTabFragment.videoList) {
            ArrayList<VideoItem> folder = folderVideos.get(video.getFolderName());
            if (folder == null) {
                folder = new ArrayList<>();
                folderVideos.put(video.getFolderName(), folder);
            }
            folder.add(video);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder, container, false);
        recyclerView = view.findViewById(R.id.folderRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each new view starts on the folder list.
        MyApplication.isFolderOpen = false;
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A what of 1000 filters whatever is on screen: the open folder's adapter, or the
                // folder names.
                if (msg.what == 1000) {
                    if (openFolder != null) {
                        adapter.filter((String) msg.obj);
                    } else {
                        showFolders((String) msg.obj);
                    }
                } else if (openFolder == null) {
                    showFolders("");
                } else if (folderVideos.containsKey(openFolder) && folderVideos.get(openFolder).size() > 0) {
                    showFolderVideos();
                } else {
                    closeFolder();
                }
                // Returning false lets the Handler run its own handleMessage too, which does
                // nothing here.
                return false;
            }
        });
        backHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                closeFolder();
                return false;
            }
        });
        showFolders("");
        return view;
    }

    /**
     * The folders whose name holds the query, ignoring case, and that still hold videos.
     */
    public void showFolders(String query) {
        ArrayList<String> names = new ArrayList<>();
        for (String name : folderVideos.keySet()) {
            // An empty query matches every name, as contains("") is always true.
            if (folderVideos.get(name).size() > 0 && name.toLowerCase().contains(query.toLowerCase())) {
                names.add(name);
            }
        }
        recyclerView.setAdapter(new FolderAdapter(names));
    }

    /**
     * Shows the folder's videos and puts its name in the header.
     */
    public void openFolder(String name) {
        openFolder = name;
        MyApplication.isFolderOpen = true;
        showFolderVideos();
        Message message = new Message();
        message.obj = name;
        // uiHandler gets the folder name as obj; closeFolder later sends a message with no obj.
        MainActivity.uiHandler.sendMessage(message);
    }

    /**
     * A new adapter over a copy of the open folder's list (the adapter adds its ad rows to the list
     * it gets), with nothing selected.
     */
    public void showFolderVideos() {
        // Clears the selection on the shared VideoItem objects, which the Video tab's list also
        // holds, since groupFolders stores the same references.
        for (VideoItem video : folderVideos.get(openFolder)) {
            video.setSelected(false);
        }
        // listHandler is messaged only when something was selected, so an empty selection sends
        // nothing.
        if (MyApplication.selectedVideos.size() != 0) {
            MyApplication.selectedVideos.clear();
            MainActivity.listHandler.sendMessage(new Message());
        }
        // The copy keeps the adapter's additions out of folderVideos. The adapter gets handler, so
        // anything it posts there is handled above.
        adapter = new VideoListAdapter(getActivity(), new ArrayList<>(folderVideos.get(openFolder)), handler);
        recyclerView.setAdapter(adapter);
    }

    public void closeFolder() {
        openFolder = null;
        MyApplication.isFolderOpen = false;
        showFolders("");
        MainActivity.uiHandler.sendMessage(new Message());
    }

    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<String> names;

        public FolderAdapter(ArrayList<String> names) {
            this.names = names;
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folderlist, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String name = names.get(position);
            // count is read from the map at bind time, so it reflects the lists as they are now: 1
            // shows "1 video" and 3 shows "3 videos".
            int count = folderVideos.get(name).size();
            ((TextView) holder.itemView.findViewById(R.id.folderName)).setText(name);
            ((TextView) holder.itemView.findViewById(R.id.folderCount)).setText(count + (count == 1 ? " video" : " videos"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // name is final, so the click opens the folder bound to this row.
                    openFolder(name);
                }
            });
        }
    }
}
