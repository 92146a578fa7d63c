/*
 * Shows one order's tracking status and its pickup and billing addresses. On creation it reads the
 * order id from the launching intent and requests the order details for the session's user id,
 * with a progress dialog shown. On success it fills a status list and formats each address one
 * comma-separated part per line, or warns with the server message. Both the home action and the
 * cancel view finish the screen, and they reopen MainActivity first when
 * Constants.isFromProfileEdit is set.
 */
package com.global.ironing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.ironing.adapter.StatusMyOrderAdapter;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.model.DAOOrderDetails;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import retrofit2.Call;

public class StatusMyOrder extends BaseActivity implements RetrofitHandler.RetrofitResHandler {

    @BindView(R.id.ctv_order_id)
    CustomFontTextView ctvOrderId;
    @BindView(R.id.rcv_orders_status)
    RecyclerView rcvOrdersStatus;
    @BindView(R.id.ctv_shipping_addr)
    CustomFontTextView ctvShippingAddr;
    @BindView(R.id.ctv_billing_addr)
    CustomFontTextView ctvBillingAddr;
    @BindView(R.id.ll_order_status_details)
    LinearLayout llOrderStatusDetails;
    @BindView(R.id.ctv_order_mobile)
    CustomFontTextView ctvOrderMobile;
    @BindView(R.id.ctv_cancel)
    CustomFontTextView ctvCancel;
    @BindView(R.id.ctv_need_help)
    CustomFontTextView ctvNeedHelp;

    /**
     * Read once from the "order_id" extra; getStringExtra gives null when the launching intent
     * lacks it, and that null is passed on to the request.
     */
    String orderIdStr;
    StatusMyOrderAdapter statusMyOrderAdapter;

    @Override
    public int ScreenTag() {
        return 1;
    }

    @Override
    public String Title() {
        return getString(R.string.txt_status_my_order);
    }

    @Override
    public void btnClickEvent() {

    }

    @Override
    public void getFragmentManagerInstance(FragmentManager fragmentManager) {

    }

    @Override
    public void homeClickEvents() {
        // The global flag decides whether leaving returns to a fresh MainActivity or just pops
        // back to the previous screen.
        if (Constants.isFromProfileEdit) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_myorder);
        ButterKnife.bind(this);

        orderIdStr = getIntent().getStringExtra("order_id");

        //api calling--------
        cProgressDialog.showDialog(this);
        // The user id comes from the stored session, so this request depends on a value saved by
        // earlier screens.
        Call<DAOOrderDetails> call = ApiClient.getClient().create(ApiInterface.class).fetchOrderDetails(Constants.API_KEY_VALUE, SessionHandler.getInstance().get(StatusMyOrder.this, Constants.USER_ID), orderIdStr);
        RetrofitHandler.executeRetrofit(StatusMyOrder.this, call, "ORDER_DETAILS", StatusMyOrder.this, false);
    }


    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        // Dismissed before checking the tag or response code, so the dialog closes on every reply.
        cProgressDialog.dismissDialog();
        switch (tag) {
            case "ORDER_DETAILS":
                DAOOrderDetails dAOOrderDetails = (DAOOrderDetails) response;
                // Only a response code of "1" fills the screen; any other code shows the server's
                // message through warnText and leaves the views as they are.
                if (dAOOrderDetails.getResponse().getResponse_code().equalsIgnoreCase("1")) {

                    // The adapter and layout manager are set only for a non-empty status list, so
                    // an empty list leaves the RecyclerView without an adapter. Nested scrolling
                    // is turned off so the list scrolls with its parent.
                    if (dAOOrderDetails.getData().getOrders_details().getOrder_status().getStatus_details().size() > 0) {
                        rcvOrdersStatus.setNestedScrollingEnabled(false);
                        statusMyOrderAdapter = new StatusMyOrderAdapter(StatusMyOrder.this, dAOOrderDetails.getData().getOrders_details().getOrder_status().getCurrent_status(), dAOOrderDetails.getData().getOrders_details().getOrder_status().getStatus_details());
                        rcvOrdersStatus.setAdapter(statusMyOrderAdapter);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(StatusMyOrder.this);
                        rcvOrdersStatus.setLayoutManager(layoutManager);
                    }

                    //-----Shipping address-----
                    String[] str = dAOOrderDetails.getData().getOrders_details().getPickup_address().getText_address().split(",");
                    // Each comma-separated part is followed by ",\n" and trim() removes only the
                    // final newline. For example, "12 Main St, Springfield" becomes "12 Main St,\n
                    // Springfield,", keeping the leading space and the final comma.
                    StringBuilder builder = new StringBuilder();
                    for (int j = 0; j < str.length; j++) {
                        builder.append(str[j]);
                        builder.append(",");
                        builder.append("\n");
                    }
                    ctvShippingAddr.setText(builder.toString().trim());

                    ctvOrderId.setText("Order ID - " + dAOOrderDetails.getData().getOrders_details().getOrder_id());
                    ctvOrderMobile.setText("Order can be tracked by mobile number");

                    //-----Billing address-----
                    String[] billAddStr = dAOOrderDetails.getData().getOrders_details().getBilling_address().getText_address().split(",");
                    // Formats the billing address the same way as the pickup address above.
                    StringBuilder billBuilder = new StringBuilder();
                    for (int j = 0; j < billAddStr.length; j++) {
                        billBuilder.append(billAddStr[j]);
                        billBuilder.append(",");
                        billBuilder.append("\n");
                    }
                    ctvBillingAddr.setText(billBuilder.toString().trim());
                } else {
                    // Handling failure only ends the progress dialog; no message is shown and the
                    // screen stays empty.
                    warnText(dAOOrderDetails.getResponse().getResponse_message());
                }
                break;

        }
    }

    @Override
    public void onResponseFailure(Object errorData, boolean isLoadMore, String tag) {
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object errorData, boolean isLoadMore, String tag) {
        cProgressDialog.dismissDialog();
    }

    @OnClick({R.id.ctv_cancel, R.id.ctv_need_help})
    public void onViewClicked(View view) {
        // Only the cancel view is handled; clicks on the need-help view reach this switch and
        // match no case.
        switch (view.getId()) {
            case R.id.ctv_cancel:
                if (Constants.isFromProfileEdit) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }
}
