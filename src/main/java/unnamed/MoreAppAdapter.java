/*
 * Binds each MoreAppItemClass to a row. The icon is loaded from the item's URL with Glide, and the
 * title and coin text are set. A tap starts a view intent built from the item's app id. The
 * adapter keeps the caller's list rather than a copy, so changes made to it later appear only
 * after a notify call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.gs.customlist.module.moreapp.MoreAppItemClass;

import videoplayer.saxplayer.saxvideoplayer.R;

/**
 * Rows of the more-apps screen: icon, title and coins. A tap opens the app's store page, and
 * MoreAppActivity credits the coins on resume once the app is installed.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.Holder> {
    public Activity activity;
    /**
     * The caller's list itself, read on every bind.
     */
    public ArrayList<MoreAppItemClass> items;

    public MoreAppAdapter(Activity activity, ArrayList<MoreAppItemClass> items) {
        this.activity = activity;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_moreapp, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The variable is final so the click listener keeps this row's item instead of reading the
        // position again later.
        final MoreAppItemClass item = items.get(position);
        holder.title.setText(item.getTitle());
        // The coin value becomes text by string concatenation, so a coin value of 50 shows as 50
        // Coins.
        holder.coin.setText(item.getCoin() + " Coins");
        // Glide.with(activity) ties the request to the activity's lifecycle. The placeholder shows
        // while the image loads.
        Glide.with(activity).load(item.getUrl_m()).apply(new RequestOptions().placeholder(R.drawable.place_holder)).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + item.getApp_id())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The three views are looked up once per holder, so binding does not search the row again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title, coin;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.moreAppIcon);
            title = view.findViewById(R.id.moreAppTitle);
            coin = view.findViewById(R.id.moreAppCoin);
        }
    }
}
