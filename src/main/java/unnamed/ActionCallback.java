/*
 * Callback extending BaseCallback with one completion notification, onFinished.
 */
package unnamed;

public interface ActionCallback extends BaseCallback {
    void onFinished();
}
