/*
 * Typed resource contract exposing its class, value and size, and a way to recycle it.
 */
package app.resource;

import androidx.annotation.NonNull;

public interface Resource<Z> {
    @NonNull
    Class<Z> getResourceClass();

    @NonNull
    Z get();

    int getSize();

    void recycle();
}
