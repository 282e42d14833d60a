/*
 * Stand-in for the fragmentation library's SupportActivity (no registry serves it): an
 * AppCompatActivity whose back key goes through onBackPressedSupport() (pop the fragment back
 * stack, else finish), and whose getDefaultFragmentBackground() names the background that
 * SupportFragment views without one get (0 = none).
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    /** The background resource given to fragment views that have none; 0 for none. */
    public int getDefaultFragmentBackground() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
