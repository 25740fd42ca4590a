/*
 * Builds a space-separated list of name/version tokens. The set injected at construction is
 * formatted once and cached, and each a() call appends whatever the shared registry holds at that
 * moment. b() registers the class as the component for i, fed with every registered g and the
 * registry singleton.
 */
package com.google.firebase.o;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Publishes a string with information about the library versions used. */
public class d implements i {

    private final String globalUserAgent;

    private final e registry;

    d(Set<g> globalVersions, e registry) {
        this.globalUserAgent = toUserAgent(globalVersions);
        this.registry = registry;
    }

    private static String toUserAgent(Set<g> libraryVersions) {
        StringBuilder libraryStringBuilder = new StringBuilder();
        // The iterator is used directly so that a space goes only between entries, never after the
        // last one. Entries (x, 1) and (y, 2) give "x/1 y/2" in set iteration order, and an empty
        // set gives "".
        for (Iterator<g> iterator = libraryVersions.iterator();
                iterator.hasNext();
        ) {
            g libraryVersion = iterator.next();
            libraryStringBuilder
                    .append(libraryVersion.a())
                    .append('/')
                    .append(libraryVersion.b());
            if (iterator.hasNext()) {
                libraryStringBuilder.append(' ');
            }
        }
        return libraryStringBuilder.toString();
    }

    public static Component<i> b() {
        Component.Builder builder = Component.builder(i.class);
        builder.add(Dependency.setOf(g.class));
        builder.factory(container -> new d(container.setOf(g.class), e.b()));
        return builder.build();
    }

    @Override
    public String a() {
        Set<g> libraryVersionSet = registry.a();
        // With an empty registry the cached string is returned unchanged, with no extra space.
        if (libraryVersionSet.isEmpty()) {
            return globalUserAgent;
        }
        return globalUserAgent + ' ' + toUserAgent(registry.a());
    }
}
