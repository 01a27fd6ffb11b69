/*
 * Shows promoted apps that are not yet installed and credits coins when the user later installs
 * one. On create it builds the list from a network fetch or, when offline, from a JSON list cached
 * in AdPrefs. The fetch handler drops apps already installed and caches the rest. Each resume
 * reloads that cache, adds the coin value of every listed app now installed, and removes it so the
 * next resume does not pay it again. Coins add up in AdPrefs; reaching 100 sets the ad-free flag,
 * resets the count and closes the screen.
 */
package org.gs.customlist.module.moreapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.gs.customlist.module.classess.MoreAppResponse;
import org.gs.customlist.module.ratingdialoge.CustomTextview;

import unnamed.AdViewIds;
import unnamed.AdLayoutResources;
import unnamed.MenuResources;
import unnamed.RecyclerItemAnimator;
import unnamed.MoreAppAdapter;
import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.SpacingItemDecoration;
import unnamed.AdPrefs;
import unnamed.NetworkChecker;
import unnamed.AdConstants;

/**
 * The list entries, the coin total and the ad-free flag all live in AdPrefs, so this screen keeps
 * no reward state of its own across restarts.
 */
public class MoreAppActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public MoreAppAdapter adapter;
    /**
     * coinText is looked up last in initViews and stays null until then. The reward methods write
     * to it, so they must not run before initViews finishes.
     */
    public CustomTextview statusText, coinText;
    /**
     * Kept so onDestroy can check whether the shared AdManager still holds this screen's callback
     * before clearing it.
     */
    public AdCallback mAdListener;

    /**
     * initViews runs before the toolbar is set up and may start the network request at once.
     * getSupportActionBar is non-null here only because setSupportActionBar has just been given
     * the layout's toolbar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdLayoutResources.act_moreapp);
        initViews();
        setUpAdListener();
        Toolbar toolbar = findViewById(AdViewIds.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    /**
     * Returns true when PackageManager resolves the package, and false on NameNotFoundException.
     * The fetch handler uses it to offer only apps that are not yet present.
     */
    public final boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Registers an empty callback with the shared AdManager, replacing whatever callback it held
     * until onDestroy removes this one.
     */
    public final void setUpAdListener() {
        mAdListener = new AdCallback() {

        };
        AdManager.getInstance().setAdCallback(mAdListener);
    }


    /**
     * The shared AdManager outlives this screen, so it lets go of this screen's listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing by reference clears the callback only if no other screen has registered its
        // own since, so a newer listener is not wiped.
        if (AdManager.getInstance().adCallback == mAdListener) {
            AdManager.getInstance().setAdCallback(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MenuResources.admenu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate arrives with this id and simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every return to the screen, so apps installed while the screen was in the
            // background are credited as soon as it comes back.
            claimInstalledRewards(getApplicationContext());
        } catch (Exception e) {

        }

    }


    /**
     * Loads the cached list, pays and removes every entry whose package is now installed, shows
     * the new total, and saves the shortened list. If the stored list is missing or unparsable,
     * the call ends without changes; parse errors land in the catch.
     */
    public void claimInstalledRewards(Context context) {
        ArrayList<MoreAppItemClass> responseData = new ArrayList<MoreAppItemClass>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<MoreAppItemClass>>() {
            }.getType();
            responseData = gson.fromJson(AdPrefs.getString(context, AdConstants.MORE_APP_LIST), type);
            if (responseData != null) {
                // With an empty cached list, neither the coin display nor the stored list is
                // touched.
                if (responseData.size() > 0) {
                    for (int i = 0; i < responseData.size(); i++) {
                        if (hasPackage(responseData.get(i).getApp_id())) {
                            addCoins(context, responseData.get(i).getCoin());
                            responseData.remove(responseData.get(i));
                            // Stepping back after a removal re-checks the slot the next entry has
                            // just moved into. With [A, B, C] and A installed, A is removed at
                            // index 0, i becomes -1, and the loop then tests B at index 0.
                            i--;

                        }
                    }
                    // Read after every addCoins call, so it reflects all credits from this pass. A
                    // stored value of -1 is displayed as 0.
                    int pointPref = AdPrefs.getInt(context, AdConstants.COIN_POINTS, 0);
                    if (pointPref == -1) {
                        coinText.setText("0");
                    } else {
                        coinText.setText(pointPref + "");
                    }

                    // Saving the pruned list is what stops the same install from being paid again
                    // on the next resume.
                    AdPrefs.putString(context, AdConstants.MORE_APP_LIST, gson.toJson(responseData, type));
                    // Also catches a stored total that is already 100 or more even when no app was
                    // credited in this pass. finish only schedules closing, so the rest of the
                    // method still runs.
                    if (pointPref >= 100) {
                        AdPrefs.putBoolean(getApplicationContext(), AdConstants.AD_FREE, true);
                        AdPrefs.putInt(getApplicationContext(), AdConstants.COIN_POINTS, 0);
                        Toast.makeText(this, "Restart app and Enjoy ad free version..", Toast.LENGTH_SHORT).show();
                        finish();
                    }


                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Treats a stored -1 as 0 and writes 0 back, then adds the amount and saves the total.
     * Example: a stored 80 plus 30 gives 110, which is shown and saved. Because 110 is at least
     * 100, the ad-free flag is set and the count is reset to 0.
     */
    public void addCoins(Context context, int amount) {
        int pointPref = AdPrefs.getInt(context, AdConstants.COIN_POINTS, 0);
        if (pointPref == -1) {
            coinText.setText("0");
            AdPrefs.putInt(context, AdConstants.COIN_POINTS, 0);
            pointPref = 0;
        }
        int newAmt = pointPref + amount;
        coinText.setText(newAmt + "");
        AdPrefs.putInt(context, AdConstants.COIN_POINTS, newAmt);
        if (newAmt >= 100) {
            AdPrefs.putBoolean(getApplicationContext(), AdConstants.AD_FREE, true);
            AdPrefs.putInt(getApplicationContext(), AdConstants.COIN_POINTS, 0);
            Toast.makeText(this, "Restart app and Enjoy ad free version..", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * With a connection and a non-empty URL in AdPrefs, it starts an asynchronous GET whose
     * handler fills the list. Otherwise it only reveals statusText.
     */
    public void loadMoreApps() {
        NetworkChecker checkInternet = new NetworkChecker(this);
        if (checkInternet.isConnected()) {
            statusText.setVisibility(View.GONE);
            RequestParams params = new RequestParams();
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is in milliseconds, so 60000 allows the request 60 seconds.
            client.setTimeout(60000);

            String url = AdPrefs.getString(getApplicationContext(), AdConstants.MORE_APP_URL);

            if (url != null && url.length() > 0) {
                client.get(url, params, new MoreAppResponseHandler());
            } else {
                statusText.setText("No data found");
                statusText.setVisibility(View.VISIBLE);
            }

        } else {
            // Offline, statusText is shown with whatever text it already holds. That text is set
            // only on the empty-URL path.
            statusText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * An inner class, so it can reach the activity's views, adapter and isFinishing. It shows a
     * progress dialog on start and dismisses it on success or failure.
     */
    public class MoreAppResponseHandler extends AsyncHttpResponseHandler {
        public ProgressDialog progressDialog;

        @Override
        public void onStart() {
            super.onStart();
            progressDialog =
                    new ProgressDialog(MoreAppActivity.this);
            progressDialog.setMessage("Please wait..");
            progressDialog.show();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // Dismisses the dialog only while the activity is not finishing.
                if (progressDialog != null && !isFinishing()) {

                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
                ArrayList<MoreAppItemClass> result = new ArrayList<MoreAppItemClass>();
                // Decodes the body with the platform default charset.
                String body = new String(responseBody);
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<MoreAppItemClass>>() {
                }.getType();
                MoreAppResponse responseData = gson.fromJson(body,
                        MoreAppResponse.class);
                // A body that parses to null or is malformed throws here, and the catch below
                // swallows the error, leaving the list unchanged.
                if (responseData.getData() != null && responseData.getData().size() > 0) {
                    for (int i = 0; i < responseData.getData().size(); i++) {
                        if (!isAppInstalled(responseData.getData().get(i).getApp_id())) {
                            result.add(new MoreAppItemClass(responseData.getData().get(i).getTitle(),
                                    responseData.getData().get(i).getApp_id(),
                                    responseData.getData().get(i).getUrl_m(),
                                    responseData.getData().get(i).getCoin()));
                        }
                    }
                }
                if (result.size() > 0) {
                    adapter = new MoreAppAdapter(MoreAppActivity.this,
                            result);
                    recyclerView.setAdapter(adapter);
                    // This cached list is what claimInstalledRewards and getUninstalledItems later
                    // read. It holds only apps that were not installed at fetch time.
                    AdPrefs.putString(MoreAppActivity.this,
                            AdConstants.MORE_APP_LIST, gson.toJson(result, type));
                } else {
                    // Also covers a reply in which every app is already installed, since all of
                    // them are filtered out before this check.
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText("No data available");
                    Toast.makeText(MoreAppActivity.this, "No data available", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Only closes the dialog. The status text and any existing list are left as they were.
         */
        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes,
                              Throwable throwable) {
            try {
                if (progressDialog != null && !isFinishing()) {

                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }

            } catch (Exception e) {

            }
        }


    }

    /**
     * Chooses the data source by connectivity. Online, the list arrives later through the response
     * handler; offline, it is built at once from the cached, still-uninstalled entries.
     */
    public final void initViews() {
        statusText = findViewById(AdViewIds.smallTextView15);
        recyclerView = findViewById(AdViewIds.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (new NetworkChecker(getApplicationContext()).isConnected()) {
            loadMoreApps();
        } else {
            ArrayList<MoreAppItemClass> responseData = new ArrayList<MoreAppItemClass>();
            responseData = getUninstalledItems();
            if (responseData != null && responseData.size() > 0) {
                // Filters the cache a second time rather than reusing responseData; both calls
                // read the same stored JSON.
                adapter = new MoreAppAdapter(this,
                        getUninstalledItems());
                recyclerView.setAdapter(adapter);
            } else {
                statusText.setVisibility(View.VISIBLE);
            }
        }

        recyclerView.addItemDecoration(new SpacingItemDecoration(this));
        // On the online path adapter is usually still null here; the response handler sets its own
        // adapter once the list arrives.
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new RecyclerItemAnimator());
        // Looked up last, after any offline list is built. The reward methods that use it run
        // later, from onResume.
        coinText = findViewById(AdViewIds.textView31);

    }


    /**
     * Returns the cached entries whose packages are not installed, without writing the filtered
     * list back. An absent or unreadable cache yields an empty list, not null.
     */
    public ArrayList<MoreAppItemClass> getUninstalledItems() {
        ArrayList<MoreAppItemClass> array = new ArrayList<MoreAppItemClass>();
        ArrayList<MoreAppItemClass> result = new ArrayList<MoreAppItemClass>();
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<MoreAppItemClass>>() {
        }.getType();
        array = gson.fromJson(AdPrefs.getString(getApplicationContext(), AdConstants.MORE_APP_LIST), type);
        if (array != null) {
            if (array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    Log.e("=>>>>", array.get(i).getApp_id() + "");
                    if (!isAppInstalled(array.get(i).getApp_id())) {
                        result.add(array.get(i));
                    }
                }

            }


        }
        return result;
    }

    /**
     * Same true/false contract as isAppInstalled, but asks for activity info. The reward path uses
     * this method while list building uses the other, and both treat only NameNotFoundException as
     * not installed.
     */
    public boolean hasPackage(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

}
