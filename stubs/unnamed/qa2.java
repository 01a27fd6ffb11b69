// Stands in for the shrunk callback that WebViewEventHandler.shouldHandleWithCallback takes.
package unnamed;

public interface qa2 {
}
