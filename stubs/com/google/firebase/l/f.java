package com.google.firebase.l;

/** Stand-in for Firebase's heartbeat decision: which heartbeat is due for an SDK key. */
public interface f {
    a_2 a(String sdkKey);

    enum a_2 {
        NONE, SDK, GLOBAL, COMBINED
    }
}
