/*
 * Holds the parsed more-apps feed: a list of entries, each a promoted app's title, package, icon
 * URL and coin reward, read back through getters only.
 */
package org.gs.customlist.module.classess;

import java.util.List;

/**
 * Root of the more-apps JSON response: {"data":[{"title":..,"app_id":..,"url_m":..,"coin":..}]}.
 * Gson fills it by field name, and data stays null when that key is absent.
 */
public class MoreAppResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One feed entry. A key missing from the JSON leaves its string null and coin at 0.
     */
    public static class DataBean {
        /** url_m is the icon URL, app_id the package name, coin the amount it earns once installed. */
        private String title;
        private String app_id;
        private String url_m;
        private int coin;

        public String getTitle() {
            return title;
        }

        public String getApp_id() {
            return app_id;
        }

        public String getUrl_m() {
            return url_m;
        }

        public int getCoin() {
            return coin;
        }
    }
}
