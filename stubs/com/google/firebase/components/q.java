package com.google.firebase.components;

/** Stand-in for a component's factory in the Firebase runtime. */
public interface q<T> {
    T a(n container);
}
