/*
 * Holds a parsed configuration response: a list of InfoBean records whose fields Gson fills by
 * reflection from JSON keys that match the field names. Every value is kept as the raw String from
 * the JSON, including ones that callers may read as flags, counts or durations. Callers must
 * therefore parse and null-check each value themselves. A key missing from the JSON leaves its
 * field null. Gson writes the fields directly, so the setters are only for code that builds or
 * changes records by hand.
 */
package org.gs.customlist.module.classess;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level wrapper whose single property maps to the JSON key info, which is expected to hold an
 * array of InfoBean objects.
 */
public class ResponseData {
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Stays null, not an empty list, when the JSON has no info key or it is null, so readers must
     * check for null before iterating.
     */
    private List<InfoBean> info;

    /**
     * Declared static so Gson can create instances without an enclosing ResponseData. It relies on
     * the implicit no-argument constructor, so adding a constructor with parameters would change
     * how instances get created.
     */
    public static class InfoBean {
        /**
         * Under Gson's default naming, each field name below is the exact JSON key it is filled
         * from. Renaming a field silently stops it from being filled unless a SerializedName
         * annotation keeps the old key.
         */
        private String version_code;
        private String message;
        private String is_live;
        private String is_update;
        private String new_version_code;
        private String new_url;
        private String package_name;
        /**
         * The spelling of each field in this group is the wire key as it stands. Change a name
         * only together with the JSON that feeds it, or the value will quietly arrive as null.
         */
        private String applovin_native_advance;
        private String applovin_banner;
        private String applovin_interstrial;
        /**
         * Held as text like every other field. A caller that needs a number must parse it, and
         * Integer.parseInt throws on null or non-numeric text, so the parse needs a guard.
         */
        private String request_gap_interstrial;
        private String adex_open_adid;
        private String adex_nativebanner;
        private String adex_advance_native_adid;
        private String adex_ad_interestial;
        /**
         * Another value stored as a String. Any numeric use depends on the caller's parsing and on
         * handling a missing key.
         */
        private String adex_ad_interestial_duration;
        private String customad_pkg;
        private String custom_adurl;
        private String cust_isshow;
        private String is_nativeadvance_active;
        private String google_native_appid;
        private String google_ad_reawrdad;
        private String google_native_adid;
        private String google_banner;
        private String google_open_adid;
        private String fb_advance_native_skippos;
        private String rate_star_value;
        private String active_ad;
        @SerializedName("IsAdshowOneTime")
        private String isAdshowOneTime;
        private String license_key;
        private String product_id;
        private String is_forcefully;
        private String removead_link;
        private String is_fb_bannerad_show;
        /**
         * Kept as a String like the rest; nothing in this class checks that it holds a number.
         */
        private String splashscreen_duration;
        /**
         * Stored verbatim as text; no value is generated or checked here.
         */
        private String random_no;
        private String rate_counter;
        private String isappOpen_showin_splash;
        private String google_ad_interestial;
        private String active_banner_ad;
        private String notiurl;
        private String notipkg;
        private String notiappname;
        private String notidesc;

        /**
         * Each getter and setter pair from here on reads or replaces one field with no validation,
         * trimming or conversion. A null from any getter means the key was absent or explicitly
         * null in the parsed JSON.
         */
        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getIs_live() {
            return is_live;
        }

        public void setIs_live(String is_live) {
            this.is_live = is_live;
        }

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        public String getNew_version_code() {
            return new_version_code;
        }

        public void setNew_version_code(String new_version_code) {
            this.new_version_code = new_version_code;
        }

        public String getNew_url() {
            return new_url;
        }

        public void setNew_url(String new_url) {
            this.new_url = new_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApplovin_native_advance() {
            return applovin_native_advance;
        }

        public void setApplovin_native_advance(String applovin_native_advance) {
            this.applovin_native_advance = applovin_native_advance;
        }

        public String getApplovin_banner() {
            return applovin_banner;
        }

        public void setApplovin_banner(String applovin_banner) {
            this.applovin_banner = applovin_banner;
        }

        public String getApplovin_interstrial() {
            return applovin_interstrial;
        }

        public void setApplovin_interstrial(String applovin_interstrial) {
            this.applovin_interstrial = applovin_interstrial;
        }

        public String getRequest_gap_interstrial() {
            return request_gap_interstrial;
        }

        public void setRequest_gap_interstrial(String request_gap_interstrial) {
            this.request_gap_interstrial = request_gap_interstrial;
        }

        public String getAdex_open_adid() {
            return adex_open_adid;
        }

        public void setAdex_open_adid(String adex_open_adid) {
            this.adex_open_adid = adex_open_adid;
        }

        public String getAdex_nativebanner() {
            return adex_nativebanner;
        }

        public void setAdex_nativebanner(String adex_nativebanner) {
            this.adex_nativebanner = adex_nativebanner;
        }

        public String getAdex_advance_native_adid() {
            return adex_advance_native_adid;
        }

        public void setAdex_advance_native_adid(String adex_advance_native_adid) {
            this.adex_advance_native_adid = adex_advance_native_adid;
        }

        public String getAdex_ad_interestial() {
            return adex_ad_interestial;
        }

        public void setAdex_ad_interestial(String adex_ad_interestial) {
            this.adex_ad_interestial = adex_ad_interestial;
        }

        public String getAdex_ad_interestial_duration() {
            return adex_ad_interestial_duration;
        }

        public void setAdex_ad_interestial_duration(String adex_ad_interestial_duration) {
            this.adex_ad_interestial_duration = adex_ad_interestial_duration;
        }

        public String getCustomad_pkg() {
            return customad_pkg;
        }

        public void setCustomad_pkg(String customad_pkg) {
            this.customad_pkg = customad_pkg;
        }

        public String getCustom_adurl() {
            return custom_adurl;
        }

        public void setCustom_adurl(String custom_adurl) {
            this.custom_adurl = custom_adurl;
        }

        public String getCust_isshow() {
            return cust_isshow;
        }

        public void setCust_isshow(String cust_isshow) {
            this.cust_isshow = cust_isshow;
        }

        public String getIs_nativeadvance_active() {
            return is_nativeadvance_active;
        }

        public void setIs_nativeadvance_active(String is_nativeadvance_active) {
            this.is_nativeadvance_active = is_nativeadvance_active;
        }

        public String getGoogle_native_appid() {
            return google_native_appid;
        }

        public void setGoogle_native_appid(String google_native_appid) {
            this.google_native_appid = google_native_appid;
        }

        public String getGoogle_ad_reawrdad() {
            return google_ad_reawrdad;
        }

        public void setGoogle_ad_reawrdad(String google_ad_reawrdad) {
            this.google_ad_reawrdad = google_ad_reawrdad;
        }

        public String getGoogle_native_adid() {
            return google_native_adid;
        }

        public void setGoogle_native_adid(String google_native_adid) {
            this.google_native_adid = google_native_adid;
        }

        public String getGoogle_banner() {
            return google_banner;
        }

        public void setGoogle_banner(String google_banner) {
            this.google_banner = google_banner;
        }

        public String getGoogle_open_adid() {
            return google_open_adid;
        }

        public void setGoogle_open_adid(String google_open_adid) {
            this.google_open_adid = google_open_adid;
        }

        public String getFb_advance_native_skippos() {
            return fb_advance_native_skippos;
        }

        public void setFb_advance_native_skippos(String fb_advance_native_skippos) {
            this.fb_advance_native_skippos = fb_advance_native_skippos;
        }

        public String getRate_star_value() {
            return rate_star_value;
        }

        public void setRate_star_value(String rate_star_value) {
            this.rate_star_value = rate_star_value;
        }

        public String getActive_ad() {
            return active_ad;
        }

        public void setActive_ad(String active_ad) {
            this.active_ad = active_ad;
        }

        public String getIsAdshowOneTime() {
            return isAdshowOneTime;
        }

        /**
         * The parameter name is capitalised, but it assigns the lowercase field. Deserialization
         * goes through the annotation on the field, not through this setter.
         */
        public void setIsAdshowOneTime(String IsAdshowOneTime) {
            this.isAdshowOneTime = IsAdshowOneTime;
        }

        /**
         * Returned exactly as received; this class does no decoding or checking of its content.
         */
        public String getLicense_key() {
            return license_key;
        }

        public void setLicense_key(String license_key) {
            this.license_key = license_key;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getIs_forcefully() {
            return is_forcefully;
        }

        public void setIs_forcefully(String is_forcefully) {
            this.is_forcefully = is_forcefully;
        }

        public String getRemovead_link() {
            return removead_link;
        }

        public void setRemovead_link(String removead_link) {
            this.removead_link = removead_link;
        }

        public String getIs_fb_bannerad_show() {
            return is_fb_bannerad_show;
        }

        public void setIs_fb_bannerad_show(String is_fb_bannerad_show) {
            this.is_fb_bannerad_show = is_fb_bannerad_show;
        }

        public String getSplashscreen_duration() {
            return splashscreen_duration;
        }

        public void setSplashscreen_duration(String splashscreen_duration) {
            this.splashscreen_duration = splashscreen_duration;
        }

        public String getRandom_no() {
            return random_no;
        }

        public void setRandom_no(String random_no) {
            this.random_no = random_no;
        }

        public String getRate_counter() {
            return rate_counter;
        }

        public void setRate_counter(String rate_counter) {
            this.rate_counter = rate_counter;
        }

        public String getIsappOpen_showin_splash() {
            return isappOpen_showin_splash;
        }

        public void setIsappOpen_showin_splash(String isappOpen_showin_splash) {
            this.isappOpen_showin_splash = isappOpen_showin_splash;
        }

        public String getGoogle_ad_interestial() {
            return google_ad_interestial;
        }

        public void setGoogle_ad_interestial(String google_ad_interestial) {
            this.google_ad_interestial = google_ad_interestial;
        }

        public String getActive_banner_ad() {
            return active_banner_ad;
        }

        public void setActive_banner_ad(String active_banner_ad) {
            this.active_banner_ad = active_banner_ad;
        }

        /**
         * The four noti fields below are independent Strings. Nothing here requires them to be
         * present together, so callers using them as a set should check each one.
         */
        public String getNotiurl() {
            return notiurl;
        }

        public void setNotiurl(String notiurl) {
            this.notiurl = notiurl;
        }

        public String getNotipkg() {
            return notipkg;
        }

        public void setNotipkg(String notipkg) {
            this.notipkg = notipkg;
        }

        public String getNotiappname() {
            return notiappname;
        }

        public void setNotiappname(String notiappname) {
            this.notiappname = notiappname;
        }

        public String getNotidesc() {
            return notidesc;
        }

        /**
         * Last plain setter. Like all the others, it accepts null and replaces the previous value
         * without merging.
         */
        public void setNotidesc(String notidesc) {
            this.notidesc = notidesc;
        }
    }
}
