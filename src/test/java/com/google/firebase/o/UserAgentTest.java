package com.google.firebase.o;

import static org.junit.Assert.assertEquals;

import com.google.firebase.components.n;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class UserAgentTest {

    private static String userAgent(Set<g> versions) {
        return d.b().b().a(new n() {
            @Override
            public <T> T a(Class<T> anInterface) {
                throw new AssertionError("the user agent asks for no single instance");
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> c(Class<T> anInterface) {
                return (Set<T>) versions;
            }
        }).a();
    }

    @Test
    public void joinsTheLibraryVersionsInOrder() {
        assertEquals("a/1.0 b/2", userAgent(new LinkedHashSet<>(Arrays.asList(g.a("a", "1.0"), g.a("b", "2")))));
        assertEquals("", userAgent(Collections.emptySet()));
    }
}
