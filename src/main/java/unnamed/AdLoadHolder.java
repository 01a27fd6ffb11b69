/*
 * Mutable record grouping a loader, an ad, request info and a timestamp, all public fields.
 */
package unnamed;

import com.google.android.gms.ads.AdLoader;

public final class AdLoadHolder<R extends AdLoader<AdT>, AdT extends BaseAd> {
        public R loader;
        public AdT ad;
        public AdRequestInfo request;
        public long timestamp;

}
