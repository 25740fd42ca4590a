package com.google.firebase.o;

import javax.annotation.Nonnull;

/** AutoValue class storing a library's name and version. */
final class c_2 extends g {
    private final String a;
    private final String b;

    /**
     * Both parts are required. A null name or version throws NullPointerException here, so the
     * getters never return null.
     */
    c_2(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.a = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.b = version;
            }
        }
    }

    @Override
    @Nonnull
    public String a() {
        return a;
    }

    @Override
    @Nonnull
    public String b() {
        return b;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof g)) {
            return false;
        } else {
            g other = (g) o;
            // Any g with the same name and version is equal, not only instances of this class.
            return a.equals(other.a()) && b.equals(other.b());
        }
    }

    @Override
    public int hashCode() {
        // Each field hash is XORed in after the running value is multiplied by 1000003, so
        // swapping name and version usually changes the result.
        int h = 1;
        h *= 1000003;
        h ^= a.hashCode();
        h *= 1000003;
        h ^= b.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName="
                + a
                + ", "
                + "version="
                + b
                + "}";
    }
}
