package com.teltano.sugar;

/**
 * Runs once Sugar holds the activity, at each start of the game screen.
 */
class Initializer {

    /**
     * Cancels the notifications scheduled or shown before this start.
     */
    static void init() {
        // Pending alarms are cleared too, so a reminder scheduled earlier never fires after the
        // player returns.
        NotificationHelper.cancelNotifications();
    }
}
