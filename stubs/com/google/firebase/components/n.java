package com.google.firebase.components;

import java.util.Set;

/** Stand-in for the container that the Firebase runtime hands a component's factory. */
public interface n {
    /** One instance of the class. */
    <T> T a(Class<T> anInterface);

    /** The set of all instances of the class. */
    <T> Set<T> c(Class<T> anInterface);
}
