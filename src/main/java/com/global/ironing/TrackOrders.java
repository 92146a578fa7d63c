/*
 * Shows the activity_track_orders layout with the track-orders title; the home action finishes it,
 * ScreenTag returns 1, and the button and fragment-manager hooks do nothing.
 */
package com.global.ironing;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class TrackOrders extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_orders);
    }

    @Override
    public String Title() {
        return getString(R.string.txt_track_orders);
    }

    @Override
    public void homeClickEvents() {
        finish();
    }

    @Override
    public int ScreenTag() {
        return 1;
    }

    @Override
    public void btnClickEvent() {

    }

    @Override
    public void getFragmentManagerInstance(FragmentManager fragmentManager) {

    }
}
