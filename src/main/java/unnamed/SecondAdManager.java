/*
 * A lazily created single instance that takes all loading and showing from FirstAdManager and is
 * kept as its own object.
 */
package unnamed;

/**
 * Interstitial of the second network (Google Ad Manager units): loads and shows as the first.
 */
public class SecondAdManager extends FirstAdManager {

    public static SecondAdManager instance;

    public static SecondAdManager getInstance() {
        if (instance == null) {
            instance = new SecondAdManager();
        }
        return instance;
    }
}
