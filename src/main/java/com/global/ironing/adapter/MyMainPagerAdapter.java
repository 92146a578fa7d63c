/*
 * Supplies the three main tabs, Home, My Orders and My Account, as fragments for a
 * FragmentPagerAdapter. Positions 0 to 2 map to DashBoard, OrderHistory and MyProfile. Each
 * getItem call builds a new fragment instance.
 */
package com.global.ironing.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.global.ironing.DashBoard;
import com.global.ironing.fragment.MyProfile;
import com.global.ironing.fragment.OrderHistory;

public class MyMainPagerAdapter extends FragmentPagerAdapter {

    private String title[]={"Home","My Orders","My Account"};

    public MyMainPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return new DashBoard();
            case 1:
                return new OrderHistory();
            case 2:
                return new MyProfile();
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
        // Must match the length of title and the cases in getItem. A larger count would reach the
        // null default and index past the end of title.
        return 3;
    }
}
