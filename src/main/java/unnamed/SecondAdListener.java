package unnamed;

/** Events of SecondAdManager's interstitial: the same as the first network's. */
public interface SecondAdListener extends FirstAdListener {
}
