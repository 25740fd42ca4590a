/*
 * Checks that the user-agent string joins the registered library versions as name/version pairs
 * separated by a space, and is empty when none are registered.
 */
package com.google.firebase.o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class UserAgentTest {

    private static String userAgent(Component<?>... versions) {
        ComponentRegistrar registrar = () -> Arrays.asList(d.b());
        return new ComponentRuntime(Runnable::run, Collections.singletonList(registrar), versions).get(i.class).a();
    }

    @Test
    public void joinsTheLibraryVersions() {
        String userAgent = userAgent(Component.intoSet(g.a("a", "1.0"), g.class), Component.intoSet(g.a("b", "2"), g.class));
        // The versions come from a set with no fixed order, so both orders pass.
        assertTrue(userAgent, userAgent.equals("a/1.0 b/2") || userAgent.equals("b/2 a/1.0"));
        assertEquals("", userAgent());
    }
}
