package com.google.firebase.o;

/** Stand-in for Firebase's user-agent publisher: the string of library versions. */
public interface i {
    String a();
}
