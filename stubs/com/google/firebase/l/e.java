package com.google.firebase.l;

/** Stand-in for what the heartbeat component's set holds: Firebase's heartbeat consumers. */
public interface e {
}
