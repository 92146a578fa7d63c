/*
 * Fetches the signed-in user's orders each time the fragment's view is created and lists them.
 * onCreateView shows a progress dialog and builds a request map from the API key and the stored
 * user id. It then hands a fetchOrders call to RetrofitHandler, with this fragment as the
 * callback. onSuccess matches on the same tag and closes the dialog. A response code of 1 fills
 * the list through OrderHistoryAdapter; any other code shows the server's message. Both failure
 * callbacks only close the dialog, which leaves the list empty.
 */
package com.global.ironing.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.global.ironing.R;
import com.global.ironing.adapter.OrderHistoryAdapter;
import com.global.ironing.model.DAOMyOrders;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CProgressDialog;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import java.util.HashMap;

/**
 * My Orders tab. Loads the signed-in user's orders (tag "FETCH_MY_ORDERS") into a list.
 */
public class OrderHistory extends Fragment implements RetrofitHandler.RetrofitResHandler {
    View orderHistoryViews;
    /**
     * Created fresh in onCreateView just before it is shown; every callback path dismisses this
     * same instance.
     */
    CProgressDialog cProgressDialog;
    RecyclerView rcvMyOrders;

    public OrderHistory() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        orderHistoryViews = inflater.inflate(R.layout.fragment_order_history, container, false);
        cProgressDialog = new CProgressDialog();
        rcvMyOrders = orderHistoryViews.findViewById(R.id.rcv_my_orders);
        // The layout manager is set before the request so that the adapter, which arrives later in
        // onSuccess, can lay out rows at once.
        rcvMyOrders.setLayoutManager(new LinearLayoutManager(getActivity()));
        cProgressDialog.showDialog(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("api_key", Constants.API_KEY_VALUE);
        // Reads the user id that SigninAuth saves to SessionHandler after a successful login.
        map.put("user_id", SessionHandler.getInstance().get(getActivity(), Constants.USER_ID));
        RetrofitHandler.executeRetrofit(getActivity(), ApiClient.getClient().create(ApiInterface.class).fetchOrders(map), "FETCH_MY_ORDERS", this, false);
        return orderHistoryViews;
    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String from) {
        switch (from) {
            case "FETCH_MY_ORDERS":
                cProgressDialog.dismissDialog();
                DAOMyOrders daoMyOrders = (DAOMyOrders) response;
                // Response codes are compared as text and case-insensitively, so only the string 1
                // counts as success.
                if (daoMyOrders.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    rcvMyOrders.setAdapter(new OrderHistoryAdapter(getActivity(), daoMyOrders.getData().getOrders_list()));
                } else {
                    Toast.makeText(getActivity(), daoMyOrders.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object failureData, boolean isLoadMore, String from) {
        // No message is shown on failure; the dialog closes and the list stays without an adapter.
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object failureData, boolean isLoadMore, String from) {
        cProgressDialog.dismissDialog();
    }
}
