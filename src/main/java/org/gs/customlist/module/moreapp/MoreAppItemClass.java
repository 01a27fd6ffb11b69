/*
 * Holds one promoted app entry: a title, a package id, a link and its coin reward. Lists of these
 * are converted to and from JSON with Gson for the list cached in preferences.
 */
package org.gs.customlist.module.moreapp;

public class MoreAppItemClass {
    public MoreAppItemClass(String title, String app_id, String url_m, int coin) {
        this.title = title;
        this.app_id = app_id;
        this.url_m = url_m;
        this.coin = coin;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    private String app_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The constructor does not set it, so it stays null unless setId is called or the parsed JSON
     * contains an id key.
     */
    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;

    public String getUrl_m() {
        return url_m;
    }

    public void setUrl_m(String url_m) {
        this.url_m = url_m;
    }

    private String url_m;
    private int coin;

}
