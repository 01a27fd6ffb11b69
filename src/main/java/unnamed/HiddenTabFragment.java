/*
 * Shows the hidden videos in a RecyclerView. The list is read into a shared static list and shown
 * through a new VideoListAdapter built on a copy of it. onCreateView creates the static handler
 * before the first showVideos, because the adapter is given that handler. After that, a message
 * from elsewhere either filters the current adapter or reloads the folder. Each reload also drops
 * any shared selection and pings MainActivity.listHandler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videoplayer.saxplayer.saxvideoplayer.Activity.HiddenVideoActivity;
import videoplayer.saxplayer.saxvideoplayer.Activity.MainActivity;
import videoplayer.saxplayer.saxvideoplayer.MyApplication;
import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * The Secret tab: the files hidden in Download/vidplayer. handler filters the list on a what 1000
 * message (the query in obj) and reads the folder again on any other. selectionHandler selects
 * all (what 100) or clears the selection of this tab's list.
 */
public class HiddenTabFragment extends Fragment {
    /**
     * Static, so every instance shares it. loadVideos refills it in place, so anything holding
     * this reference sees the new contents.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();
    /**
     * Both are static and are overwritten by the newest instance. handler is replaced in
     * onCreateView and selectionHandler in every showVideos.
     */
    public static Handler handler, selectionHandler;
    public RecyclerView recyclerView;
    public VideoListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hidden, container, false);
        recyclerView = view.findViewById(R.id.secretRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Returning false lets the Handler also run its own handleMessage, which does nothing on a
        // plain Handler.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1000) {
                    // adapter is set by showVideos, which onCreateView calls before returning, so
                    // a filter message finds it.
                    adapter.filter((String) msg.obj);
                } else {
                    showVideos();
                }
                return false;
            }
        });
        showVideos();
        return view;
    }

    public void loadVideos() {
        videoList.clear();
        videoList.addAll(HiddenVideoActivity.hiddenVideos(getActivity()));
    }

    /**
     * Reads the folder and shows it with nothing selected. The list's adapter is a VideoListAdapter,
     * whose static select handler belongs to the Folder tab's list: this tab keeps its own in
     * selectionHandler and gives the Folder tab's back.
     */
    public void showVideos() {
        loadVideos();
        // The selection is cleared and MainActivity is pinged only when something was selected,
        // which saves a needless message on an empty reload.
        if (MyApplication.selectedVideos.size() != 0) {
            MyApplication.selectedVideos.clear();
            MainActivity.listHandler.sendMessage(new Message());
        }
        Handler folderSelectionHandler = VideoListAdapter.messageHandler;
        // The adapter gets a copy, so its filter and placeholder changes never reach the static
        // videoList.
        adapter = new VideoListAdapter(getActivity(), new ArrayList<>(videoList), handler);
        selectionHandler = VideoListAdapter.messageHandler;
        VideoListAdapter.messageHandler = folderSelectionHandler;
        recyclerView.setAdapter(adapter);
    }
}
