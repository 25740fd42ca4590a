package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification helper: only its builder, which hands each call
 * on to android.app.Notification.Builder.
 */
public class e {

    public static class b_2 {
        private final Notification.Builder builder;

        public b_2(Context context) {
            builder = new Notification.Builder(context);
        }

        /** Auto-cancel. */
        public b_2 a(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Title. */
        public b_2 b(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public b_2 a(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Ticker. */
        public b_2 c(CharSequence ticker) {
            builder.setTicker(ticker);
            return this;
        }

        /** Small icon. */
        public b_2 b(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Content intent. */
        public b_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Defaults. */
        public b_2 a(int defaults) {
            builder.setDefaults(defaults);
            return this;
        }

        /** Build. */
        public Notification a() {
            return builder.build();
        }
    }
}
