/*
 * Reports which of two boolean checks on a lazily created storage object pass for a string key at
 * the current moment, and folds the pair into one of four f.a_2 values. The static a() publishes
 * the class as the component for f, built from a Context and a set of e.
 */
package com.google.firebase.l;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d implements f {
   private static final ThreadFactory THREAD_FACTORY = runnable -> new Thread(runnable, "heartbeat-information-executor");
   private Provider<g> storageProvider;

   private d(Context context, Set<e> set) {
      // Lazy delays g.a(context) until the first storageProvider.get(), so building the component
      // does no storage work.
      this(new Lazy(() -> g.a(context)), set, new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY));
   }

   d(Provider<g> provider, Set<e> set, Executor executor) {
      this.storageProvider = provider;
   }

   public static Component<f> a() {
      Component.Builder builder = Component.builder(f.class);
      builder.add(Dependency.required(Context.class));
      builder.add(Dependency.setOf(e.class));
      // The factory runs when the container first needs f, passing the required Context and every
      // registered e.
      builder.factory(container -> new d(container.get(Context.class), container.setOf(e.class)));
      return builder.build();
   }

   @Override
   public f.a_2 a(String s) {
      // One timestamp feeds both checks so they judge the same instant.
      long currentTimeMillis = System.currentTimeMillis();
      boolean sdkResult = this.storageProvider.get().a(s, currentTimeMillis);
      boolean globalResult = this.storageProvider.get().a(currentTimeMillis);
      // Both true gives COMBINED, only the global check gives GLOBAL, only the per-key check gives
      // SDK, and neither gives NONE.
      return sdkResult && globalResult ? f.a_2.COMBINED : (globalResult ? f.a_2.GLOBAL : (sdkResult ? f.a_2.SDK : f.a_2.NONE));
   }
}
