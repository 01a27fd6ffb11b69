/*
 * Declares a single yes-or-no query, isAvailable, on top of ua0.
 */
package unnamed;

public interface Availability extends ua0 {

    boolean isAvailable();
}
