/*
 * Activity that puts a tab strip over a swipeable pager. onCreate inflates the layout, gives the
 * pager a MyPagerAdapter built on the support fragment manager, and links the tabs to the pager so
 * that picking a tab and swiping stay in step. The BaseActivity hooks supply the screen title and
 * close the screen on the home action. The button and fragment-manager hooks do nothing.
 */
package com.global.ironing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.global.ironing.adapter.MyPagerAdapter;

/**
 * Hosts the "Sign in" and "Create Account" tabs. The tab fragments finish this screen on success.
 */
public class UserAuthentication extends BaseActivity {

    /**
     * Both views are looked up in onCreate after setContentView, so they are null before that.
     */
    ViewPager vpUserAuthentication;
    TabLayout tlUserAuthentication;

    @Override
    public int ScreenTag() {
        return 1;
    }

    @Override
    public void btnClickEvent() {

    }

    @Override
    public void getFragmentManagerInstance(FragmentManager aFragmentManager) {

    }

    @Override
    public String Title() {
        return getString(R.string.txt_account);
    }

    @Override
    public void homeClickEvents() {
        // Closes the screen without returning a result to the caller.
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_authentication);
        vpUserAuthentication = findViewById(R.id.vp_user_authentication);
        tlUserAuthentication = findViewById(R.id.tl_user_authentication);
        vpUserAuthentication.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        tlUserAuthentication.setupWithViewPager(vpUserAuthentication);
    }
}
