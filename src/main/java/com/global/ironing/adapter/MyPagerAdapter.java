/*
 * Supplies the sign-in and create-account pages as fragments for a FragmentPagerAdapter. Position
 * 0 maps to SigninAuth and position 1 to CreateAccountAuth, and each title comes from the same
 * index in title.
 */
package com.global.ironing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.global.ironing.fragment.CreateAccountAuth;
import com.global.ironing.fragment.SigninAuth;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private String title[]={"Sign in","Create Account"};

    public MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new SigninAuth();
            case 1:
                return new CreateAccountAuth();
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        // Kept equal to the two titles and the two getItem cases, so every position has both a
        // fragment and a title.
        return 2;
    }
}
