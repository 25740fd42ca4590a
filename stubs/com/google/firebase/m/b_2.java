package com.google.firebase.m;

/** Stand-in for the Firebase runtime's provider of a value. */
public interface b_2<T> {
    T get();
}
