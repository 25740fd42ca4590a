package com.google.firebase.o;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * Model class containing the name and version of a single library.
 */
@AutoValue
abstract class g {

    /**
     * The only factory. Both arguments must be non-null, or NullPointerException is thrown.
     */
    static g a(String libraryName, String version) {
        return new c_2(libraryName, version);
    }

    /**
     * Gets the name of the library.
     */
    @Nonnull
    public abstract String a();

    /**
     * Gets the version of the library.
     */
    @Nonnull
    public abstract String b();
}
