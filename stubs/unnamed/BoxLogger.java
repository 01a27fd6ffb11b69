// Stands in for the box parser's per-class logger.
package unnamed;

public final class BoxLogger {
    public final String tag;

    private BoxLogger(String tag) {
        this.tag = tag;
    }

    public static BoxLogger forClass(Class<?> type) {
        return new BoxLogger(type.getSimpleName());
    }
}
