/*
 * Shows one past order, passed as a Serializable "order_list" intent extra, as a summary screen.
 * onCreate fills the order id, total, VAT and offer fields, then prepareData turns the order's
 * categories and items into a flat header-and-item row list for the RecyclerView. After that,
 * onCreate adds up the item quantities and formats the pickup and billing addresses one
 * comma-separated part per line. The status button opens StatusMyOrder for the same order id.
 */
package com.global.ironing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.ironing.adapter.OrderSummaryAdapter;
import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.model.DAOMyOrders;
import com.global.ironing.model.DAOOrderSummary;
import com.global.ironing.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class ViewOrders extends BaseActivity {
    @BindView(R.id.tv_order_id)
    CustomFontTextView tvOrderId;
    @BindView(R.id.rcv_orders)
    RecyclerView rcvOrders;
    @BindView(R.id.ctv_total_count)
    CustomFontTextView ctvTotalCount;
    @BindView(R.id.ctv_payment_type)
    CustomFontTextView ctvPaymentType;
    @BindView(R.id.tv_order_total_amount)
    CustomFontTextView tvOrderTotalAmount;
    @BindView(R.id.btn_status_my_order)
    CustomFontButton btnStatusMyOrder;
    @BindView(R.id.btn_track_my_order)
    CustomFontButton btnTrackMyOrder;
    /**
     * Read from the intent in onCreate and used by prepareData and the click handler.
     */
    DAOMyOrders.Orders_list orders_list;
    @BindView(R.id.ctv_shipping_addr)
    CustomFontTextView ctvShippingAddr;
    @BindView(R.id.ctv_billing_addr)
    CustomFontTextView ctvBillingAddr;
    @BindView(R.id.ctv_percentage)
    CustomFontTextView ctvPercentage;
    @BindView(R.id.ctv_offer_code)
    CustomFontTextView ctvOfferCode;
    @BindView(R.id.ctv_discount_price)
    CustomFontTextView ctvDiscountPrice;
    OrderSummaryAdapter orderSummaryAdapter;
    /**
     * Categories that already have a header row, in the order they were first seen.
     */
    ArrayList<String> wearNames = new ArrayList<>();
    /**
     * Rows handed to OrderSummaryAdapter: each category's header row, then its item rows.
     */
    List<DAOOrderSummary> daoOrderSummaries = new ArrayList<>();
    int totalQty = 0;
    @BindView(R.id.ctfv_vat_percentage)
    CustomFontTextView ctfvVatPercentage;
    @BindView(R.id.cftv_vat_price)
    CustomFontTextView cftvVatPrice;
    @BindView(R.id.tv_original_amount)
    CustomFontTextView tvOriginalAmount;
    @BindView(R.id.ctv_price)
    CustomFontTextView ctvPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_orders);
        ButterKnife.bind(this);
        orders_list = (DAOMyOrders.Orders_list) getIntent().getSerializableExtra("order_list");
        tvOrderId.setText(orders_list.getOrder_id());
        tvOrderTotalAmount.setText(Constants.CUR_SYM + orders_list.getTotal_amout());
        ctfvVatPercentage.setText(" (" + orders_list.getVat_percentage() + "%)");
        cftvVatPrice.setText(Constants.CUR_SYM + orders_list.getVat_amount());
        // Only the first offer entry is shown, even if the list holds more.
        if (orders_list.getOffer_details().size() > 0) {
            ctvOfferCode.setText(orders_list.getOffer_details().get(0).getOffer_code());
            ctvPercentage.setText(orders_list.getOffer_details().get(0).getPercentage() + "%");
            ctvDiscountPrice.setText(Constants.CUR_SYM +"-"+ orders_list.getOffer_details().get(0).getDiscount_price());
            ctvPrice.setText(Constants.CUR_SYM+orders_list.getOffer_details().get(0).getOriginal_price());
            tvOriginalAmount.setText(Constants.CUR_SYM+orders_list.getOffer_details().get(0).getTotal_amount());
        } else {
            // Without an offer, the three offer fields read NIL, and the price fields fall back to
            // the price before discount and the order total.
            ctvOfferCode.setText("NIL");
            ctvPercentage.setText("NIL");
            ctvDiscountPrice.setText("NIL");
            ctvPrice.setText(Constants.CUR_SYM+orders_list.getPrice_before_discount());
            tvOriginalAmount.setText(Constants.CUR_SYM+orders_list.getTotal_amout());
        }
        prepareData();

        // Item total prices are parsed but not used
        for (int i = 0; i < orders_list.getOrder_items().size(); i++) {
            for (int j = 0; j < orders_list.getOrder_items().get(i).getItems().size(); j++) {
                float itemTotalPrice = Float.valueOf(orders_list.getOrder_items().get(i).getItems().get(j).getItem_total_price());
            }
        }

        // Sums every item quantity across all categories; items of 2 and 3 give totalQty 5 and the
        // text " 5". With no items the count text is never set, and a quantity that is not an
        // integer throws NumberFormatException out of onCreate.
        for (int i = 0; i < orders_list.getOrder_items().size(); i++) {
            for (int j = 0; j < orders_list.getOrder_items().get(i).getItems().size(); j++) {
                totalQty = totalQty + Integer.parseInt(orders_list.getOrder_items().get(i).getItems().get(j).getItem_quantity());
                ctvTotalCount.setText(" " + totalQty);
            }
        }

        //Pickup Address
        String addressLine = orders_list.getPickup_address().getText_address();
        // Every part gets a comma and a newline; "12 Road, Town" becomes "12 Road,\n Town,\n" and
        // trim removes only the final newline. split drops trailing empty parts, so a trailing
        // comma adds no empty line.
        String[] addressParts = addressLine.split(",");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < addressParts.length; i++) {
            stringBuilder.append(addressParts[i]);
            stringBuilder.append(",");
            stringBuilder.append("\n");
        }
        String addrData = stringBuilder.toString();
        ctvShippingAddr.setText(addrData.trim());

        //Billing  Address
        String billingAddressLine = orders_list.getBilling_address().getText_address();
        // Formatted the same way as the pickup address.
        String[] billingAddressParts = billingAddressLine.split(",");
        StringBuilder billingStringBuilder = new StringBuilder();
        for (int i = 0; i < billingAddressParts.length; i++) {
            billingStringBuilder.append(billingAddressParts[i]);
            billingStringBuilder.append(",");
            billingStringBuilder.append("\n");
        }
        String billingAddrData = billingStringBuilder.toString();
        ctvBillingAddr.setText(billingAddrData.trim());
    }

    @Override
    public String Title() {
        return getString(R.string.txt_order_summary_list);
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

    /**
     * Each category gets one header row on first sight; items of a category that comes back later
     * are inserted after that category's last existing row. For example, Shirts(a), Pants(b),
     * Shirts(c) gives [Shirts header, a, Pants header, b], and then c goes in at index 2, giving
     * [Shirts header, a, c, Pants header, b]. Any exception is printed and leaves the list as far
     * as it got, with no adapter set.
     */
    private void prepareData() {
        try {
            daoOrderSummaries.clear();
            if (orders_list != null) {
                if (orders_list.getOrder_items().size() > 0) {
                    for (int i = 0; i < orders_list.getOrder_items().size(); i++) {
                        DAOMyOrders.Order_item order_item = orders_list.getOrder_items().get(i);
                        if (!wearNames.contains(order_item.getMain_category())) {
                            // A category first seen with no items is still recorded here, so its
                            // later items are appended at the end with no header row.
                            wearNames.add(order_item.getMain_category());
                            if (order_item.getItems().size() > 0) {
                                DAOOrderSummary headerRow = new DAOOrderSummary(order_item.getMain_category(), "", null, Constants.HEADER_TYPE, order_item.getAndriod_banner_img());
                                daoOrderSummaries.add(headerRow);
                                for (int j = 0; j < order_item.getItems().size(); j++) {
                                    DAOMyOrders.Item item = order_item.getItems().get(j);
                                    DAOOrderSummary itemRow = new DAOOrderSummary(order_item.getMain_category(), "", item, Constants.CONTENT_TYPE, null);
                                    daoOrderSummaries.add(itemRow);
                                }
                            }
                        } else {
                            // Only the entry equal to this category does any work; the other keys
                            // are skipped.
                            for (String key : wearNames) {
                                if (key.equals(orders_list.getOrder_items().get(i).getMain_category())) {
                                    if (orders_list.getOrder_items().get(i).getItems().size() > 0) {
                                        // The rows go right after the category's last row.
                                        int position = daoOrderSummaries.size();
                                        // Header rows carry the category name too, so a category
                                        // with only a header still gets its items placed right
                                        // after it.
                                        for (int p = 0; p < daoOrderSummaries.size(); p++) {
                                            if (key.equals(daoOrderSummaries.get(p).getWearName())) {
                                                position = p + 1;
                                            }
                                        }
                                        for (int k = 0; k < orders_list.getOrder_items().get(i).getItems().size(); k++) {
                                            DAOMyOrders.Item item = order_item.getItems().get(k);
                                            DAOOrderSummary itemRow = new DAOOrderSummary(order_item.getMain_category(), "", item, Constants.CONTENT_TYPE, null);
                                            daoOrderSummaries.add(position++, itemRow);

                                        }
                                    }
                                }
                            }
                        }
                    }
                    // With rows, the adapter is attached and nested scrolling is turned off; with
                    // none, a toast is shown. An order with no categories at all shows neither.
                    if (daoOrderSummaries != null && daoOrderSummaries.size() > 0) {
                        rcvOrders.setNestedScrollingEnabled(false);
                        orderSummaryAdapter = new OrderSummaryAdapter(ViewOrders.this, daoOrderSummaries);
                        rcvOrders.setAdapter(orderSummaryAdapter);
                        rcvOrders.setLayoutManager(new LinearLayoutManager(ViewOrders.this));
                    } else {
                        Toast.makeText(ViewOrders.this, "No data found..", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_status_my_order, R.id.btn_track_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_status_my_order:
                // Opens StatusMyOrder on top of this screen for the same order id; no task flags
                // are set, so Back returns here.
                Intent intent = new Intent(this, StatusMyOrder.class);
                intent.putExtra("order_id", orders_list.getOrder_id());
                startActivity(intent);
                break;
            case R.id.btn_track_my_order:

                break;
        }
    }
}
