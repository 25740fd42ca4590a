package com.google.firebase.components;

import com.google.firebase.m.b_2;

/** Stand-in for the Firebase runtime's lazy provider: computes the wrapped provider's value once. */
public class y<T> implements b_2<T> {
    private b_2<T> a;
    private T b;

    public y(b_2<T> provider) {
        this.a = provider;
    }

    @Override
    public synchronized T get() {
        if (a != null) {
            b = a.get();
            a = null;
        }
        return b;
    }
}
