/*
 * Inflates a menu layout and makes the fragment itself the click listener for four entries.
 * onClick maps the clicked view's id to an activity class and starts it with a plain intent that
 * carries no extras. A click on any view without a matching case does nothing. No result comes
 * back to this fragment.
 */
package com.global.ironing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.global.ironing.AboutUs;
import com.global.ironing.ChangePassword;
import com.global.ironing.Notification;
import com.global.ironing.Profile;
import com.global.ironing.R;

/**
 * My Account tab: a menu opening the profile, change-password, notification and about screens.
 */
public class MyProfile extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated menu; it is created in onCreateView and returned from it.
     */
    View myProfileViews;

    public MyProfile() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myProfileViews = inflater.inflate(R.layout.fragment_my_profile, container, false);
        myProfileViews.findViewById(R.id.ctv_menu_profile).setOnClickListener(this);
        myProfileViews.findViewById(R.id.ctv_menu_change_password).setOnClickListener(this);
        myProfileViews.findViewById(R.id.ctv_menu_notification).setOnClickListener(this);
        myProfileViews.findViewById(R.id.ctv_menu_about_us).setOnClickListener(this);
        return myProfileViews;
    }

    @Override
    public void onClick(View view) {
        // Each menu id matches exactly one case, and each case ends in break, so a single click
        // starts at most one screen.
        switch (view.getId()) {
            case R.id.ctv_menu_profile:
                startActivity(new Intent(getActivity(), Profile.class));
                break;
            case R.id.ctv_menu_change_password:
                startActivity(new Intent(getActivity(), ChangePassword.class));
                break;
            case R.id.ctv_menu_notification:
                startActivity(new Intent(getActivity(), Notification.class));
                break;
            case R.id.ctv_menu_about_us:
                startActivity(new Intent(getActivity(), AboutUs.class));
                break;
        }
    }
}
