// Stand-in for Google Mobile Ads AdapterStatus (obfuscated h50): one adapter's description and latency.
package unnamed;

public class h50 {

    private final String description;
    private final int latency;

    public h50(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    /** Obfuscated name of getDescription(). */
    public String a() {
        return description;
    }

    /** Obfuscated name of getLatency(). */
    public int c() {
        return latency;
    }
}
