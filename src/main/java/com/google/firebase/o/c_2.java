/*
 * Immutable pair of a library name and version, both non-null. Equality, hashing and the text form
 * all derive from the two strings, and an instance equals any g whose a() and b() match.
 */
package com.google.firebase.o;

import javax.annotation.Nonnull;

/** AutoValue class storing a library's name and version. */
final class c_2 extends g {
    private final String libraryName;
    private final String version;

    c_2(String libraryName, String version) {
        // The name is checked before the version, so when both are null the message names
        // libraryName.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    @Override
    @Nonnull
    public String a() {
        return libraryName;
    }

    @Override
    @Nonnull
    public String b() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof g)) {
            return false;
        } else {
            g other = (g) o;
            return libraryName.equals(other.a()) && version.equals(other.b());
        }
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Each field is multiplied in and then xored, and int overflow wraps. Equal names and
        // versions always give equal hashes, which keeps hashCode consistent with equals.
        h *= 1000003;
        h ^= libraryName.hashCode();
        h *= 1000003;
        h ^= version.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LibraryVersion{"
                + "libraryName="
                + libraryName
                + ", "
                + "version="
                + version
                + "}";
    }
}
