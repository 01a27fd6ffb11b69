/*
 * Single-method contract that receives a non-null Android Context to initialize from.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public interface ContextInitializer {
    void initialize(@RecentlyNonNull Context context);
}
