// Stand-in for Google Mobile Ads OnInitializationCompleteListener (obfuscated j50).
package unnamed;

public interface j50 {
    void onInitializationComplete(i50 initializationStatus);
}
