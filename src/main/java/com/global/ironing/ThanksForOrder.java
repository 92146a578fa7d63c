/*
 * Thanks the user after an order is placed: shows the order number, clears the checkout state held
 * in static Constants fields, and offers two ways out. The order id comes from the fragment's
 * argument bundle in onCreate and is read later in onCreateView and in the click handler. A
 * Handler made in onCreateView delays both exits by one second, and onDestroyView cancels anything
 * still pending. Each exit first empties this fragment's child back stack and then starts a new
 * task, either StatusMyOrder or MainActivity.
 */
package com.global.ironing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.util.Constants;

public class ThanksForOrder extends Fragment{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.iv_tick_img)
    ImageView ivTickImg;
    @BindView(R.id.ctv_order_no)
    CustomFontTextView ctvOrderNo;
    @BindView(R.id.ll_content_panel)
    LinearLayout llContentPanel;
    @BindView(R.id.btn_track_my_order)
    CustomFontButton btnTrackMyOrder;
    @BindView(R.id.cfv_back_to_home)
    CustomFontTextView cfvBackToHome;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Created by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which needs
     * onCreateView to have run first.
     */
    Unbinder unbinder;
    private String mOrderId;
    /**
     * Created in onCreateView on the main thread, so its delayed runnables run on the main thread.
     */
    Handler handler;
    public ThanksForOrder() {

    }

    public static ThanksForOrder newInstance(String param1, String param2) {
        ThanksForOrder fragment = new ThanksForOrder();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Only the "order_id" key is read here; with no argument bundle, mOrderId stays null.
            mOrderId = getArguments().getString("order_id");
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The casts fail if the host is not a MainActivity or BaseActivity; catching the exception
        // lets the layout still inflate with the bars left as they were.
        try {
            ((MainActivity)getActivity()).llBottomContinue.setVisibility(View.GONE);
            ((BaseActivity)getActivity()).toolbar.setVisibility(View.GONE);
        }
        catch (Exception e)
        { e.printStackTrace(); }
        View view = inflater.inflate(R.layout.fragment_thanks_for_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If no order id was supplied, string concatenation appends the text null after the label.
        ctvOrderNo.setText(getString(R.string.txt_order_no)+mOrderId);
        handler = new Handler();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resets the shared checkout state so a later flow starts with zero count and amounts, no
        // coupon and no stored addresses; isFromWhichCard goes back to 1.
        Constants.totalCount = 0;
        Constants.totalAmount = 0;
        Constants.couponTotalAmount = 0;
        Constants.isCouponApplied = false;
        Constants.FROM_MANAGE_ADDRESS = false;
        Constants.SAME_AS_PICKUP_ADDRESS = false;
        Constants.pickupAddress = null;
        Constants.billingAddress = null;
        Constants.daoFetchedAddress = null;
        Constants.isFromWhichCard = 1;
    }
    public void onButtonPressed(Uri uri) {
        // If the host does not implement the listener, mListener stays null and the press is
        // dropped.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is taken only from a host that implements the interface; onDetach clears it
        // again.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views and detaches their click listeners; removing every
        // pending message then cancels a delayed launch that has not fired, so it cannot run after
        // the view is gone.
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.btn_track_my_order, R.id.cfv_back_to_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_track_my_order:
                // Both branches empty the child back stack synchronously and then launch after
                // 1000 ms on the main thread, unless the view is destroyed first. NEW_TASK |
                // CLEAR_TASK finishes every activity in the current task, so Back cannot return to
                // this screen.
                clearFragmentTransactionStack();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set inside the runnable, so it changes only if the delayed
                        // launch really runs.
                        Constants.isFromProfileEdit = true;
                        Intent intent = new Intent(getActivity(),StatusMyOrder.class);
                        intent.putExtra("order_id",mOrderId);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }, 1000);
                break;
            case R.id.cfv_back_to_home:
                clearFragmentTransactionStack();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(),MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }, 1000);

                break;
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Reads the entry count once and pops that many times; popBackStackImmediate pops
     * synchronously, so 3 entries take 3 passes and leave 0. Only the child manager is touched,
     * not the activity's back stack.
     */
    private void clearFragmentTransactionStack() {
        FragmentManager fm = getChildFragmentManager();
        int c = fm.getBackStackEntryCount();
        for (int i = 0; i < c; i++) {
            fm.popBackStackImmediate();
        }
    }
}
