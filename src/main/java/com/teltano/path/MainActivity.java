/*
 * Adds nothing to SugarGameActivity; onCreate only calls the superclass.
 */
package com.teltano.path;

import android.os.Bundle;

public class MainActivity extends SugarGameActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
