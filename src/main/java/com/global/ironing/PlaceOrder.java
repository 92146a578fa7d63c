/*
 * Runs the checkout screen for the cart entries passed in the fragment arguments. It shows the
 * pickup and delivery addresses, the price breakdown, coupon offers and a chain of slot pickers,
 * then builds a DAOOrderRequest and opens the Payment screen. Control moves through server
 * requests that each report back to onSuccess under a tag. Pickup dates come first. A tapped
 * pickup date asks for pickup times and delivery dates, a tapped pickup time draws the delivery
 * dates, and a tapped delivery date asks for delivery times. Each choice is kept in a string
 * field, and choosing an earlier step clears the later ones. The screen also shares static state
 * through Constants: the coupon flag, the same-as-pickup flag and the cached address response.
 */
package com.global.ironing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.global.ironing.adapter.CustomOffersAdapter;
import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.fragment.BaseFragment;
import com.global.ironing.interfaces.CustomOffersClickListener;
import com.global.ironing.model.DAOCartOrder;
import com.global.ironing.model.DAODeliveryTimeSlots;
import com.global.ironing.model.DAOOffersDetails;
import com.global.ironing.model.DAOOptions;
import com.global.ironing.model.DAOOrderRequest;
import com.global.ironing.model.DAOPickupDateSlots;
import com.global.ironing.model.DAOPickupTimeDeliveryDateSlots;
import com.global.ironing.model.DAOTotalPriceDetails;
import com.global.ironing.model.DAOUserGetAddress;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * Implements RetrofitResHandler so each request made here reports back to onSuccess,
 * onResponseFailure or onRequestFailure with its tag. Implements CustomOffersClickListener so the
 * offers adapter in the bottom sheet can hand back the offer the user picked.
 */
public class PlaceOrder extends BaseFragment implements RetrofitHandler.RetrofitResHandler, CustomOffersClickListener {

    /**
     * Keys that newInstance writes into the arguments bundle; onCreate reads the cart from
     * Constants.WEAR_COLLECTION_DATAS instead, so these two values are carried but not read in
     * this class.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Cart entries taken from the arguments in onCreate; both the processing-time scan in
     * onCreateView and prepareOrderRequestImpl walk it, and both do nothing when it is null or
     * empty.
     */
    public List<DAOCartOrder> daoCartOrderList;
    /**
     * Rebuilt from scratch by prepareOrderRequestImpl on each valid pay tap and then serialized
     * into the bundle for the Payment screen.
     */
    public DAOOrderRequest daoOrderRequest;
    /**
     * Offers from the CHECKOFFERS response; the iv_close handler sets it back to null, and the
     * apply button refuses to act while it is null or empty.
     */
    public List<DAOOffersDetails.OfferDetail> offerDetails = null;
    public String pickupDate = "";
    /**
     * Largest processing time among the selected options, sent as total_processing_hours when
     * delivery dates are requested for a pickup date.
     */
    int maxProcessTimeInt;
    /**
     * Reused across taps; prepareOrderRequestImpl clears it before filling it, so a second pay tap
     * does not double the items.
     */
    List<DAOOrderRequest.Order_item> order_items = new ArrayList<>();
    String newline = ", ";
    /**
     * One entry per selected option of each qualifying cart entry, so a wear with two selected
     * options adds its processing time twice; only the maximum is ever used.
     */
    List<Integer> processTimeArray = new ArrayList<>();
    /**
     * Scratch fields that prepareOrderRequestImpl reassigns for every option it visits.
     */
    DAOOrderRequest.Order_item order_item;
    List<DAOOrderRequest.Sub_category> sub_categories;
    /**
     * Slot lists that mirror the rows in the matching LinearLayouts; the click handlers rely on a
     * list index being equal to the child index of its row.
     */
    List<DAOPickupTimeDeliveryDateSlots.Delivery_date> daoDeliveryDates = new ArrayList<>();
    List<DAODeliveryTimeSlots.Delivery_timeslot> daoDeliveryTimes = new ArrayList<>();
    List<DAOPickupTimeDeliveryDateSlots.Pickup_timeslot> daoPickupTimeSlots = new ArrayList<>();
    List<DAOPickupDateSlots.Pickup_date> daoPickupDates = new ArrayList<>();
    SimpleDateFormat simpleDateFormat;
    /**
     * Bottom sheet that lists the offers; both adapter callbacks dismiss it when it is showing.
     */
    BottomSheetDialog dialog;
    /**
     * Offer chosen in the bottom sheet; while non-null its id is sent as offer_id by
     * getTotalPriceDetails, and CALPRICEDETAILS treats the coupon as applied. The iv_close handler
     * resets it to null.
     */
    DAOOffersDetails.OfferDetail data;
    DAOOffersDetails daoOffersDetails;
    /**
     * Index of the chosen offer in offerDetails; CALPRICEDETAILS marks the offer at this index as
     * applied and resets all others.
     */
    int currentClickedPosition;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    Gson gson;
    /**
     * ButterKnife fills the bound views below from the inflated layout in onCreateView, so they
     * can be used only between that call and onDestroyView.
     */
    @BindView(R.id.scv_checkout_layout)
    ScrollView scvCheckoutLayout;
    @BindView(R.id.ll_loading_layout)
    LinearLayout llLoadingLayout;
    @BindView(R.id.cftv_address_title)
    CustomFontTextView cftvAddressTitle;
    @BindView(R.id.cftv_vat_percentage)
    CustomFontTextView cftvVatPercentage;
    @BindView(R.id.rb_debit_credit_cards)
    RadioButton rbDebitCreditCards;
    @BindView(R.id.rb_cash_on_delivery)
    RadioButton rbCashOnDelivery;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.rg_card_details)
    RadioGroup rgCardDetails;
    @BindView(R.id.ll_card_panel)
    LinearLayout llCardPanel;
    @BindView(R.id.cet_enter_card_number)
    CustomFontEditText cetEnterCardNumber;
    @BindView(R.id.cet_expiry_date)
    CustomFontEditText cetExpiryDate;
    @BindView(R.id.cet_cvv)
    CustomFontEditText cetCvv;
    @BindView(R.id.iv_address_type)
    ImageView ivAddressType;
    @BindView(R.id.ctv_user_name)
    CustomFontTextView ctvUserName;
    @BindView(R.id.ctv_mobile_number)
    CustomFontTextView ctvMobileNumber;
    @BindView(R.id.ctv_full_address)
    CustomFontTextView ctvFullAddress;
    @BindView(R.id.cv_delivery_address)
    CardView cvDeliveryAddress;
    @BindView(R.id.cv_delivery_time)
    CardView cvDeliveryTime;
    @BindView(R.id.btn_change_edit_addr)
    CustomFontButton btnChangeEditAddr;
    @BindView(R.id.btn_delivery_change_edit_addr)
    CustomFontButton btnDeliveryChangeEditAddr;
    @BindView(R.id.ctv_delivery_user_name)
    CustomFontTextView ctvDeliveryUserName;
    @BindView(R.id.ctv_delivery_mobile_number)
    CustomFontTextView ctvDeliveryMobileNumber;
    @BindView(R.id.ctv_delivery_full_address)
    CustomFontTextView ctvDeliveryFullAddress;
    @BindView(R.id.ctv_delivery_title)
    CustomFontTextView ctvDeliveryTitle;
    @BindView(R.id.ll_pickup_date)
    LinearLayout llPickupDate;
    @BindView(R.id.ll_pickup_time_slot)
    LinearLayout llPickupTimeSlot;
    @BindView(R.id.ll_delivery_date)
    LinearLayout llDeliveryDate;
    @BindView(R.id.ll_delivery_time_slot)
    LinearLayout llDeliveryTimeSlot;
    @BindView(R.id.tv_coupon_code)
    CustomFontEditText tvCouponCode;
    @BindView(R.id.bt_apply)
    CustomFontButton btApply;
    @BindView(R.id.cftv_view_all_offers)
    CustomFontTextView cftvViewAllOffers;
    @BindView(R.id.cftv_item_total)
    CustomFontTextView cftvItemTotal;
    @BindView(R.id.cftv_item_discount)
    CustomFontTextView cftvItemDiscount;
    @BindView(R.id.cftv_item_with_dis)
    CustomFontTextView cftvItemWithDis;
    @BindView(R.id.cftv_vat_cost)
    CustomFontTextView cftvVatCost;
    @BindView(R.id.cftv_total_pay)
    CustomFontTextView cftvTotalPay;
    @BindView(R.id.cftv_coupon_applied)
    CustomFontTextView cftvCouponApplied;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_delivery_address_type)
    ImageView ivDeliveryAddressType;
    @BindView(R.id.ctv_delivery_date_time_title)
    CustomFontTextView ctvDeliveryDateTimeTitle;
    @BindView(R.id.cb_same_delivery_address)
    CheckBox cbSameDeliveryAddress;
    float discountTotalPrice;
    float totalamount;
    /**
     * Latest price breakdown from CALPRICEDETAILS; prepareOrderRequestImpl reads its amounts, so
     * at least one price response must have arrived before an order can be built.
     */
    DAOTotalPriceDetails daoTotalPriceDetails;
    DAOUserGetAddress daoUserGetAddress;
    /**
     * The six selection strings below hold server ids or dates; onClickImpl requires each one to
     * be non-empty, and changing an earlier step resets the later ones to "".
     */
    private String deliveryTimeStr = "";
    private String deliveryDateStr = "";
    private String pickupDateStr = "";
    private String pickupTimeStr = "";
    private String pickupAddresstr = "";
    private String deliveryAddressStr = "";
    /**
     * Host callback, set in onAttach only when the context implements the interface and cleared in
     * onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    /**
     * The first pickup-date request runs without a progress dialog. The first response flips this
     * flag, so later requests both show and dismiss the dialog.
     */
    private boolean isPickupDateSlotsFirstTime = true;
    /**
     * Set to false by the first CALDELIVERYSLOTS response.
     */
    private boolean isDeliveryDateFirstTime = true;
    private boolean isDeliveryTimeSlotsFirstTime = true;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PlaceOrder.
     */
    public static PlaceOrder newInstance(String param1, String param2) {
        PlaceOrder fragment = new PlaceOrder();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Only the two strings go into the bundle; the cart list that onCreate reads has to be
        // added under Constants.WEAR_COLLECTION_DATAS by whoever creates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the cart list stays null; the processing-time scan and
        // prepareOrderRequestImpl then skip their work, and maxProcessTimeInt becomes 0.
        if (getArguments() != null) {
            // Unchecked cast of the serialized list; a value of another type under this key would
            // fail here rather than later.
            daoCartOrderList = (List<DAOCartOrder>) getArguments().getSerializable(Constants.WEAR_COLLECTION_DATAS);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_place_order, container, false);
        // Binding has to happen before any bound view is touched, including those in the slot and
        // address code reached from here.
        unbinder = ButterKnife.bind(this, view);
        // Created here but not read by any method of this class.
        gson = new Gson();
        try {

            // Pattern for day-precision dates, e.g. 2024-03-05 would format as "2024-03-05".
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            ((MainActivity) getActivity()).llBottomContinue.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).ivCount.setVisibility(View.GONE);
            ((MainActivity) getActivity()).btnContinue.setText("Pay Now");
            ((MainActivity) getActivity()).titlePrice.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).totalPrice.setVisibility(View.VISIBLE);

            // The scan has its own try so that a failure in it still lets maxProcessTimeInt be set
            // and the pickup dates be requested below.
            try {
                // Cleared so that rebuilding the view does not add a second copy of every
                // processing time.
                processTimeArray.clear();
                if (daoCartOrderList != null) {
                    if (daoCartOrderList.size() > 0) {
                        for (int i = 0; i < daoCartOrderList.size(); i++) {
                            DAOCartOrder daoCartOrder = daoCartOrderList.get(i);

                            // Four filters must all pass before a cart entry counts: the entry is
                            // selected, it has wear data, that data is marked selected, and its
                            // quantity is not zero.
                            if (daoCartOrder.isSelected()) {
                                if (daoCartOrder.getWearsData() != null) {
                                    if (daoCartOrder.getWearsData().isItemSelected()) {
                                        if (daoCartOrder.getWearsData().getQty() != 0) {

                                            if (daoCartOrder.getWearsData().getOptionsList() != null) {
                                                if (daoCartOrder.getWearsData().getOptionsList().size() > 0) {
                                                    for (int j = 0; j < daoCartOrder.getWearsData().getOptionsList().size(); j++) {
                                                        DAOOptions daoOptions = daoCartOrder.getWearsData().getOptionsList().get(j);

                                                        // Each selected option adds the entry's processing
                                                        // time once. For example, a wear with time 24 and
                                                        // two selected options plus a wear with time 48 and
                                                        // one option gives [24, 24, 48].
                                                        if (daoOptions.isOptionSelected()) {
                                                            processTimeArray.add(Integer.valueOf(daoCartOrder.getWearsData().getProcessTime()));
                                                        }
                                                    }
                                                }
                                            }
                                        }


                                    }

                                }

                            }

                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception here leaves processTimeArray with only the times added before it,
                // so the maximum is taken over that part of the cart.
                ex.printStackTrace();
            }

            // getLargest returns a double that is truncated to int here; for [24, 24, 48] it gives
            // 48, and for an empty list 0.
            maxProcessTimeInt = (int) getLargest();
            // Starts the slot chain; the pickup-date response draws the date rows, and each later
            // step is requested only from click handlers.
            getPickupDateSlots();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the shared coupon flag each time the view is built, so a coupon from an earlier
        // visit is not treated as applied to the new price response.
        Constants.isCouponApplied = false;
        return view;
    }

    /**
     * Clears the delivery date rows and draws them again from daoDeliveryDates; the null check
     * lets it run harmlessly when no view is bound.
     */
    private void deliveryDateImpl() {
        try {
            if (llDeliveryDate != null) {
                llDeliveryDate.removeAllViews();
            }
            addDeliveryDateSlots();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Draws one date row per entry in daoDeliveryDates and appends it to llDeliveryDate without
     * clearing it first, so callers remove old rows beforehand. A row is highlighted when its
     * entry's is_selected is "1".
     */
    private void addDeliveryDateSlots() {

        if (daoDeliveryDates.size() > 0) {

            for (int i = 0; i < daoDeliveryDates.size(); i++) {
                final DAOPickupTimeDeliveryDateSlots.Delivery_date daoDDates = daoDeliveryDates.get(i);
                final int finalDdate = i;
                View viewDate;
                // Inflated without a parent and then added to llDeliveryDate. In include_date_slot
                // the date box is child 0 and the day name is child 1, which the click handler
                // depends on.
                viewDate = getLayoutInflater().inflate(R.layout.include_date_slot, null);
                final TextView dateNum = viewDate.findViewById(R.id.cftv_date);
                final TextView dateName = viewDate.findViewById(R.id.cftv_date_name);
                // Gives each date box the id 0..n-1 matching its list index.
                dateNum.setId(i);
                dateName.setText(daoDDates.getDay());
                dateNum.setText(daoDDates.getDate_value());
                llDeliveryDate.addView(viewDate);

                if (daoDDates.getIs_selected().equalsIgnoreCase("1")) {
                    dateNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                    dateNum.setTextColor(Color.WHITE);
                    dateName.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_app_base_color));

                } else {
                    dateNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                    dateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                    dateName.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                }

                // A tap walks every row of llDeliveryDate and restyles it, highlighting only the
                // row whose index equals this row's list index.
                dateNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int j = 0; j < llDeliveryDate.getChildCount(); j++) {
                            TextView tv = (TextView) ((ViewGroup) llDeliveryDate.getChildAt(j)).getChildAt(0);
                            TextView tvDate = (TextView) ((ViewGroup) llDeliveryDate.getChildAt(j)).getChildAt(1);

                            // For the tapped row it stores the date value, not the displayed
                            // date_value, and requests delivery time slots. The request uses the
                            // current pickup time id, this delivery date and the chosen pickup
                            // date.
                            if (j == finalDdate) {
                                daoDDates.setIs_selected("1");
                                try {
                                    deliveryDateStr = daoDDates.getDate();

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                // Old delivery time rows and the chosen time are cleared before the
                                // request, so a slot from a previous date never mixes with this one.
                                deliveryTimeStr = "";
                                llDeliveryTimeSlot.removeAllViews();
                                // Issued inside the loop, but only on the matching index, so one
                                // request goes out per tap.
                                getDeliveryTimeSlots(pickupTimeStr, daoDDates.getDate(), pickupDateStr);
                                tv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                                tv.setTextColor(Color.WHITE);
                                tvDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_app_base_color));
                            } else {
                                // Runs on the same captured entry for every non-matching row, so
                                // the entry of the tapped row ends with is_selected "0" unless its
                                // row is the last one visited.
                                daoDDates.setIs_selected("0");
                                tv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                                tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                                tvDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                            }

                        }
                        llDeliveryDate.invalidate();

                    }
                });

            }
        }
    }

    /**
     * Replaces daoPickupTimeSlots with the given slots and appends one time row per slot to
     * llPickupTimeSlot. The caller clears that layout on a pickup-date tap. A slot already marked
     * "1" by the server is highlighted and its id is stored in pickupTimeStr right away.
     */
    private void setPickupTimeSlots(List<DAOPickupTimeDeliveryDateSlots.Pickup_timeslot> pickup_timeslots) {
        daoPickupTimeSlots.clear();
        daoPickupTimeSlots.addAll(pickup_timeslots);
        for (int i = 0; i < daoPickupTimeSlots.size(); i++) {
            final DAOPickupTimeDeliveryDateSlots.Pickup_timeslot shop_pickup_timing = daoPickupTimeSlots.get(i);
            View view;
            // In include_time_slots the time text is child 0 of the inflated row, which the click
            // handler reads back by index.
            view = getLayoutInflater().inflate(R.layout.include_time_slots, null);
            final TextView timeView = view.findViewById(R.id.cftv_time);
            timeView.setId(i);
            // Each time view carries its slot id as a tag and its list index as its view id.
            timeView.setTag(shop_pickup_timing.getId());
            timeView.setText(shop_pickup_timing.getTimeslot());
            llPickupTimeSlot.addView(view);
            if (shop_pickup_timing.getIs_selected().equalsIgnoreCase("1")) {
                timeView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                timeView.setTextColor(Color.WHITE);
                pickupTimeStr = shop_pickup_timing.getId();
            } else {
                timeView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                timeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
            }
            final int finalI = i;
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap restyles every time row, highlighting only the tapped index, and
                    // stores that slot's id as the pickup time.
                    for (int j = 0; j < llPickupTimeSlot.getChildCount(); j++) {
                        TextView tv = (TextView) ((ViewGroup) llPickupTimeSlot.getChildAt(j)).getChildAt(0);
                        if (j == finalI) {
                            // The delivery card becomes visible only once a pickup time is chosen;
                            // a pickup-date tap hides it again.
                            cvDeliveryTime.setVisibility(View.VISIBLE);
                            shop_pickup_timing.setIs_selected("1");
                            pickupTimeStr = shop_pickup_timing.getId();

                            tv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                            tv.setTextColor(Color.WHITE);
                            // Delivery dates already stored by CALDELIVERYSLOTS are drawn here,
                            // all unselected. The delivery date and time choices and the delivery
                            // time rows are cleared, so a changed pickup time needs a new delivery
                            // date and time. With no stored delivery dates this block does
                            // nothing.
                            if (daoDeliveryDates.size() > 0) {
                                for (int k = 0; k < daoDeliveryDates.size(); k++) {
                                    daoDeliveryDates.get(k).setIs_selected("0");
                                }
                                deliveryDateStr = "";
                                if (llDeliveryDate != null) {
                                    llDeliveryDate.removeAllViews();
                                }
                                addDeliveryDateSlots();
                                daoDeliveryTimes.clear();
                                deliveryTimeStr = "";
                                if (llDeliveryTimeSlot != null) {
                                    llDeliveryTimeSlot.removeAllViews();
                                }
                            }
                        } else {
                            shop_pickup_timing.setIs_selected("0");
                            tv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                        }
                    }
                    llPickupTimeSlot.invalidate();

                }
            });
        }
    }

    /**
     * Replaces daoDeliveryTimes with the given slots and appends one row each to
     * llDeliveryTimeSlot. The delivery-date tap clears that layout before it asks for these slots.
     * A slot preselected with "1" sets deliveryTimeStr at once.
     */
    private void deliveryTimeSlots(List<DAODeliveryTimeSlots.Delivery_timeslot> delivery_timeslots) {
        daoDeliveryTimes.clear();
        daoDeliveryTimes.addAll(delivery_timeslots);
        for (int i = 0; i < daoDeliveryTimes.size(); i++) {
            final DAODeliveryTimeSlots.Delivery_timeslot shop_delivery_timing = daoDeliveryTimes.get(i);
            View view;
            view = getLayoutInflater().inflate(R.layout.include_time_slots, null);
            final TextView timeView = view.findViewById(R.id.cftv_time);
            timeView.setId(i);
            timeView.setTag(shop_delivery_timing.getId());
            timeView.setText(shop_delivery_timing.getTimeslot());
            llDeliveryTimeSlot.addView(view);

            if (shop_delivery_timing.getIs_selected().equalsIgnoreCase("1")) {
                timeView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                timeView.setTextColor(Color.WHITE);
                deliveryTimeStr = shop_delivery_timing.getId();
            } else {
                timeView.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                timeView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
            }
            final int finalI = i;
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap highlights the tapped row and stores its slot id. Every other row's
                    // entry is reset through daoDeliveryTimes.get(j), which relies on row j having
                    // been built from list entry j.
                    for (int j = 0; j < llDeliveryTimeSlot.getChildCount(); j++) {
                        TextView tv = (TextView) ((ViewGroup) llDeliveryTimeSlot.getChildAt(j)).getChildAt(0);
                        if (j == finalI) {
                            shop_delivery_timing.setIs_selected("1");
                            deliveryTimeStr = shop_delivery_timing.getId();
                            tv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                            tv.setTextColor(Color.WHITE);
                        } else {
                            daoDeliveryTimes.get(j).setIs_selected("0");
                            tv.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                        }
                    }
                    llDeliveryTimeSlot.invalidate();
                }
            });
        }
    }

    /**
     * Builds the order request from the cart, the chosen slots and addresses, and the latest price
     * response. It needs daoTotalPriceDetails to be loaded, and does nothing when the cart list is
     * null or empty.
     */
    private void prepareOrderRequestImpl() {
        if (daoCartOrderList != null) {
            if (daoCartOrderList.size() > 0) {
                daoOrderRequest = new DAOOrderRequest();
                daoOrderRequest.setApi_key(Constants.API_KEY_VALUE.trim());
                daoOrderRequest.setGroup_id(Constants.GROUP_ID);
                // With a coupon the request carries the offer fields of each offer flagged as
                // applied, so the last flagged one wins. CALPRICEDETAILS flags only the offer at
                // currentClickedPosition.
                if (Constants.isCouponApplied) {
                    daoOrderRequest.setTotal_amount(daoTotalPriceDetails.getData().getFinalPayableAmount());
                    if (offerDetails != null) {
                        for (int i = 0; i < offerDetails.size(); i++) {
                            if (offerDetails.get(i).isCouponApply()) {
                                daoOrderRequest.setApplied_offer_id(offerDetails.get(i).getId());
                                daoOrderRequest.setDiscount_price(String.valueOf(offerDetails.get(i).getDiscountPrice()));
                                daoOrderRequest.setPrice(String.valueOf(offerDetails.get(i).getDiscountTotalPrice()));
                                // The original total is passed through Float before being turned
                                // into a string, so a total of 100 is sent as "100.0".
                                daoOrderRequest.setOriginal_price(String.valueOf(Float.valueOf(daoTotalPriceDetails.getData().getTotalPriceAmount())));

                            }
                        }
                    }
                } else {
                    // Without a coupon the offer and price fields are sent as empty strings and
                    // only the final payable amount is filled.
                    daoOrderRequest.setApplied_offer_id("");
                    daoOrderRequest.setDiscount_price("");
                    daoOrderRequest.setPrice("");
                    daoOrderRequest.setOriginal_price("");
                    daoOrderRequest.setTotal_amount("" + daoTotalPriceDetails.getData().getFinalPayableAmount());
                }

                daoOrderRequest.setVat_amount(daoTotalPriceDetails.getData().getVatAmount());
                daoOrderRequest.setPickup_date(pickupDateStr);
                daoOrderRequest.setDelivery_date(deliveryDateStr);
                daoOrderRequest.setPickup_time_slot_id(pickupTimeStr);
                daoOrderRequest.setDelivery_time_slot_id(deliveryTimeStr);
                daoOrderRequest.setPickup_address(pickupAddresstr);
                daoOrderRequest.setBilling_address(deliveryAddressStr);

                // Every card field is set to "0"; none of the card entry views bound above is read
                // anywhere in this class.
                DAOOrderRequest.Card_details cardDetails = new DAOOrderRequest.Card_details();
                cardDetails.setCard_id("0");
                cardDetails.setCard_status("0");
                cardDetails.setCard_token("0");
                cardDetails.setCard_cvc("0");
                daoOrderRequest.setCard_details(cardDetails);
                daoOrderRequest.setShop_id(Constants.SHOP_DETAILS.getId());
                // The user id comes from the session; onClickImpl only reaches this method when
                // that id is not empty.
                daoOrderRequest.setUser_id(SessionHandler.getInstance().get(getActivity(), Constants.USER_ID));
                // Cleared first so that pressing pay again rebuilds the same items rather than
                // adding to them.
                order_items.clear();

                // Produces one Order_item per selected option of a selected cart entry with a
                // non-zero quantity, each with exactly one sub-category. A wear with two selected
                // options yields two items with the same main_category_id and different
                // option_selected values.
                for (int i = 0; i < daoCartOrderList.size(); i++) {
                    // An entry with options but none selected, or with quantity 0, adds no item at
                    // all.
                    if (daoCartOrderList.get(i).isSelected() && daoCartOrderList.get(i).getWearsData() != null && daoCartOrderList.get(i).getWearsData().isItemSelected()) {
                        if (daoCartOrderList.get(i).getWearsData().getOptionsList() != null) {
                            if (daoCartOrderList.get(i).getWearsData().getOptionsList().size() > 0) {
                                for (int j = 0; j < daoCartOrderList.get(i).getWearsData().getOptionsList().size(); j++) {
                                    order_item = new DAOOrderRequest.Order_item();
                                    sub_categories = new ArrayList<>();
                                    DAOOptions daoOptions = daoCartOrderList.get(i).getWearsData().getOptionsList().get(j);
                                    if (daoOptions.isOptionSelected()) {
                                        if (daoCartOrderList.get(i).getWearsData().getQty() != 0) {
                                            order_item.setMain_category_id(daoCartOrderList.get(i).getWearId());
                                            DAOOrderRequest.Sub_category sub_category = new DAOOrderRequest.Sub_category();
                                            sub_category.setSub_category_id(daoCartOrderList.get(i).getWearsData().getCatid());
                                            sub_category.setPrice(daoCartOrderList.get(i).getWearsData().getCatPrice().trim());
                                            sub_category.setQuantity(String.valueOf(daoCartOrderList.get(i).getWearsData().getQty()));
                                            sub_category.setOption_selected(daoCartOrderList.get(i).getWearsData().getOptionsList().get(j).getOptionsId());
                                            sub_categories.add(sub_category);
                                            order_item.setSub_categories(sub_categories);
                                            order_items.add(order_item);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Set on every pass of the outer loop with the same list object, so after the
                    // loop the request holds the complete list.
                    daoOrderRequest.setOrder_items(order_items);
                }

            }
        }
    }

    /**
     * Forwards the Uri only when a host listener was attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * Runs every time the screen returns to the front, so the price is requested again and the
     * addresses are reloaded. Addresses come from the server when FROM_MANAGE_ADDRESS is false.
     * Otherwise the cached Constants.daoFetchedAddress is read through the entries whose
     * is_selected is "1".
     */
    @Override
    public void onResume() {
        super.onResume();
        // Uses the offer currently in data, so a coupon chosen before leaving the screen is priced
        // again on return.
        getTotalPriceDetails();
        Constants.isFromWhichCard = 1;
        ((MainActivity) getActivity()).fabChat.setVisibility(View.GONE);
        ((BaseActivity) getActivity()).updateToolbarItems(4);
        Constants.MODULE_FROM_PAYMENT = true;
        if (!Constants.FROM_MANAGE_ADDRESS) {

            GetUserAddressLists();
        } else {

            try {
                // On the cached path no request is made, so the loading layout is swapped for the
                // content right here instead of in the USERADDRESS handler.
                llLoadingLayout.setVisibility(View.GONE);
                scvCheckoutLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Each selected pickup entry sets the pickup id and fills the pickup views; if several
            // are marked, the last one wins. When SAME_AS_PICKUP_ADDRESS is set, the same id also
            // becomes the delivery id.
            if (Constants.daoFetchedAddress != null
                    && Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() > 0) {

                setAddressVisibility();
                for (int i = 0; i < Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size(); i++) {
                    if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(i).getIs_selected().equalsIgnoreCase("1")) {

                        if (Constants.SAME_AS_PICKUP_ADDRESS) {
                            pickupAddresstr = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(i).getAddress_id();
                            deliveryAddressStr = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(i).getAddress_id();
                        } else {
                            pickupAddresstr = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(i).getAddress_id();

                        }

                        ctvUserName.setText(Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(i).getContact_name());
                        ctvMobileNumber.setText(getString(R.string.txt_phone) + " " + Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(i).getMobile_number());
                        // The address is split on commas and rejoined with a comma and newline
                        // after each part. Trim removes only the final newline, so "A,B" becomes
                        // "A,\nB," with a trailing comma.
                        String[] address = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(i).getText_address().split(",");
                        StringBuilder fullAddress = new StringBuilder();
                        for (int j = 0; j < address.length; j++) {
                            fullAddress.append(address[j]).append(",").append("\n");
                        }
                        ctvFullAddress.setText(fullAddress.toString().trim());
                    }
                }
            } else {
                // An empty or missing pickup list clears the pickup id, so onClickImpl will warn
                // about it.
                pickupAddresstr = "";
                setAddressVisibility();
            }

            // Billing entries fill the delivery views; the delivery id is taken from them only
            // when the same-as-pickup flag is off.
            if (Constants.daoFetchedAddress != null
                    && Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() > 0) {

                setAddressVisibility();
                for (int i = 0; i < Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size(); i++) {
                    if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(i).getIs_selected().equalsIgnoreCase("1")) {

                        if (!Constants.SAME_AS_PICKUP_ADDRESS) {
                            deliveryAddressStr = Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(i).getAddress_id();
                        }

                        ctvDeliveryUserName.setText(Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(i).getContact_name());
                        ctvDeliveryMobileNumber.setText(getString(R.string.txt_phone) + " " + Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(i).getMobile_number());
                        String[] address = Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(i).getText_address().split(",");
                        StringBuilder fullAddress = new StringBuilder();
                        for (int j = 0; j < address.length; j++) {
                            fullAddress.append(address[j]).append(",").append("\n");
                        }
                        ctvDeliveryFullAddress.setText(fullAddress.toString().trim());
                    }
                }
            } else {
                // An empty or missing billing list clears the delivery id even when same-as-pickup
                // is set, so the box has to be toggled again to copy the pickup id.
                deliveryAddressStr = "";
                setAddressVisibility();
            }
        }

        // Registered on every resume and replaced by the USERADDRESS handler when that response
        // arrives, since a CheckBox keeps only the last listener set. Checking copies the selected
        // pickup id into the delivery id and hides the delivery card. Unchecking takes the
        // selected billing id, or "" when there are no billing addresses.
        cbSameDeliveryAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                try {
                    if (isChecked) {
                        Constants.SAME_AS_PICKUP_ADDRESS = true;
                        for (DAOUserGetAddress.Pickup_address daoPickupAddressData : Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address()) {
                            if (daoPickupAddressData.getIs_selected().equalsIgnoreCase("1")) {
                                deliveryAddressStr = daoPickupAddressData.getAddress_id();
                                cvDeliveryAddress.setVisibility(View.GONE);
                                cftvAddressTitle.setText(getString(R.string.txt_address));
                                ctvDeliveryTitle.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        Constants.SAME_AS_PICKUP_ADDRESS = false;

                        if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() > 0) {
                            for (DAOUserGetAddress.Billing_address daoBillingAddressData : Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address()) {
                                if (daoBillingAddressData.getIs_selected().equalsIgnoreCase("1")) {
                                    deliveryAddressStr = daoBillingAddressData.getAddress_id();
                                    cvDeliveryAddress.setVisibility(View.VISIBLE);
                                    cftvAddressTitle.setText(getString(R.string.txt_pickup_address));
                                    ctvDeliveryTitle.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            deliveryAddressStr = "";
                            cvDeliveryAddress.setVisibility(View.VISIBLE);
                            cftvAddressTitle.setText(getString(R.string.txt_pickup_address));
                            ctvDeliveryTitle.setVisibility(View.VISIBLE);
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Chooses the address button labels and which detail views show from the cached response. A
     * last-used address, or both lists non-empty, shows everything. Otherwise the side with no
     * addresses shows an add-new button and hides its details. Any exception, such as a null
     * cached response, is caught and leaves the views as they were.
     */
    private void setAddressVisibility() {
        try {
            if (Constants.daoFetchedAddress.getData().getIs_last_used_address_available().equalsIgnoreCase("1")) {
                btnDeliveryChangeEditAddr.setText(getString(R.string.txt_change));
                btnChangeEditAddr.setText(getString(R.string.txt_change));
                ctvUserName.setVisibility(View.VISIBLE);
                ctvMobileNumber.setVisibility(View.VISIBLE);
                ctvFullAddress.setVisibility(View.VISIBLE);
                ctvDeliveryUserName.setVisibility(View.VISIBLE);
                ctvDeliveryMobileNumber.setVisibility(View.VISIBLE);
                ctvDeliveryFullAddress.setVisibility(View.VISIBLE);
                cbSameDeliveryAddress.setVisibility(View.VISIBLE);
            } else if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() > 0 && Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() > 0) {
                btnDeliveryChangeEditAddr.setText(getString(R.string.txt_change));
                btnChangeEditAddr.setText(getString(R.string.txt_change));
                ctvUserName.setVisibility(View.VISIBLE);
                ctvMobileNumber.setVisibility(View.VISIBLE);
                ctvFullAddress.setVisibility(View.VISIBLE);
                ctvDeliveryUserName.setVisibility(View.VISIBLE);
                ctvDeliveryMobileNumber.setVisibility(View.VISIBLE);
                ctvDeliveryFullAddress.setVisibility(View.VISIBLE);
                cbSameDeliveryAddress.setVisibility(View.VISIBLE);
            } else if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() > 0 &&
                    Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() == 0) {
                btnDeliveryChangeEditAddr.setText(getString(R.string.txt_add_new_address));
                btnChangeEditAddr.setText(getString(R.string.txt_change));
                ctvUserName.setVisibility(View.VISIBLE);
                ctvMobileNumber.setVisibility(View.VISIBLE);
                ctvFullAddress.setVisibility(View.VISIBLE);

                cbSameDeliveryAddress.setVisibility(View.VISIBLE);
                ctvDeliveryUserName.setVisibility(View.GONE);
                ctvDeliveryMobileNumber.setVisibility(View.GONE);
                ctvDeliveryFullAddress.setVisibility(View.GONE);

            } else if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() == 0 &&
                    Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() > 0) {
                btnChangeEditAddr.setText(getString(R.string.txt_add_new_address));
                btnDeliveryChangeEditAddr.setText(getString(R.string.txt_change));
                ctvUserName.setVisibility(View.GONE);
                ctvMobileNumber.setVisibility(View.GONE);
                ctvFullAddress.setVisibility(View.GONE);
                cbSameDeliveryAddress.setVisibility(View.GONE);
                ctvDeliveryUserName.setVisibility(View.VISIBLE);
                ctvDeliveryMobileNumber.setVisibility(View.VISIBLE);
                ctvDeliveryFullAddress.setVisibility(View.VISIBLE);
            } else {
                btnChangeEditAddr.setText(getString(R.string.txt_add_new_address));
                btnDeliveryChangeEditAddr.setText(getString(R.string.txt_add_new_address));
                ctvUserName.setVisibility(View.GONE);
                ctvMobileNumber.setVisibility(View.GONE);
                ctvFullAddress.setVisibility(View.GONE);
                ctvDeliveryUserName.setVisibility(View.GONE);
                ctvDeliveryMobileNumber.setVisibility(View.GONE);
                ctvDeliveryFullAddress.setVisibility(View.GONE);
                cbSameDeliveryAddress.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so that a detached fragment does not keep a reference to its host.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound views must not be used after this until the
        // view is rebuilt.
        unbinder.unbind();
    }

    /**
     * Handles the pay action. A signed-in user is checked in a fixed order: pickup address,
     * delivery address, pickup date, pickup time, delivery date, delivery time. The first empty
     * value shows its warning and stops. With all six set, the request is built and the Payment
     * screen opened. Without a session user the sign-in screen is started instead.
     */
    public void onClickImpl() {
        if (!SessionHandler.getInstance().get(getActivity(), Constants.USER_ID).isEmpty()) {
            if (pickupAddresstr.isEmpty()) {
                ((BaseActivity) getActivity()).warnText(getString(R.string.err_pickup_address));
            } else if (deliveryAddressStr.isEmpty()) {
                ((BaseActivity) getActivity()).warnText(getString(R.string.err_delivery_address));
            } else if (pickupDateStr.isEmpty()) {
                ((BaseActivity) getActivity()).warnText(getString(R.string.err_pickup_date_time));
            } else if (pickupTimeStr.isEmpty()) {
                ((BaseActivity) getActivity()).warnText(getString(R.string.err_pickup_time));
            } else if (deliveryDateStr.isEmpty()) {
                ((BaseActivity) getActivity()).warnText(getString(R.string.err_delivery_date_time));
            } else if (deliveryTimeStr.isEmpty()) {
                ((BaseActivity) getActivity()).warnText(getString(R.string.err_delivery_time));
            } else {
                // Must run before the bundle is filled, since it replaces daoOrderRequest with the
                // new request.
                prepareOrderRequestImpl();

                final Bundle bundle = new Bundle();
                bundle.putSerializable(Constants.ORDER_REQUEST, daoOrderRequest);
                // The Payment screen is opened only when this fragment's child manager holds no
                // fragment tagged PAYMENT.
                Payment paymentFragment = (Payment) this.getChildFragmentManager().findFragmentByTag("PAYMENT");
                if (paymentFragment == null) {
                    ((MainActivity) getActivity()).updateContent(new Payment(), "PAYMENT", bundle, ((MainActivity) getActivity()).containerId(), null);
                }
            }
        } else {
            // Sets the shared flag before starting sign-in, as GetUserAddressLists does for the
            // same case.
            Constants.MODULE_FROM_PAYMENT = true;
            startActivity(new Intent(getActivity(), UserAuthentication.class));
        }


    }

    /**
     * Dispatches each successful response by the tag its request was issued with; unknown tags are
     * ignored.
     */
    @Override
    public void onSuccess(Object response, boolean isFor, String requestTag) {
        switch (requestTag) {
            // Caches the address response in Constants.daoFetchedAddress, which the resumed-screen
            // path, the checkbox listener and the address buttons read later. The address list
            // also goes to Constants.daoUserGetAddress, or null when data is missing.
            case "USERADDRESS": {
                ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
                try {
                    llLoadingLayout.setVisibility(View.GONE);
                    scvCheckoutLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                daoUserGetAddress = (DAOUserGetAddress) response;
                Constants.daoFetchedAddress = daoUserGetAddress;
                Constants.daoUserGetAddress = daoUserGetAddress.getData() != null ? daoUserGetAddress.getData().getAddress_list() : null;
                // Only a response code of "1" fills the addresses; any other code shows the
                // server's message and leaves the selections unchanged.
                if (daoUserGetAddress.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    if (daoUserGetAddress.getData() != null) {

                        // With a last-used address available, pickup and delivery are filled from
                        // the last pickup and last billing entries. The icon is the home icon when
                        // the label is "Home" in any letter case, and the work icon otherwise.
                        if (daoUserGetAddress.getData().getIs_last_used_address_available().equalsIgnoreCase("1")) {
                            setAddressVisibility();
                            if (daoUserGetAddress.getData().getLast_pickup_address().getLabel().equalsIgnoreCase("Home")) {
                                ivAddressType.setImageResource(R.drawable.ic_home_grey_500_24dp);
                            } else {
                                ivAddressType.setImageResource(R.drawable.ic_work_grey_500_24dp);
                            }

                            ctvUserName.setText(daoUserGetAddress.getData().getLast_pickup_address().getContact_name());
                            ctvMobileNumber.setText(getString(R.string.txt_phone) + " " + daoUserGetAddress.getData().getLast_pickup_address().getMobile_number());
                            pickupAddresstr = daoUserGetAddress.getData().getLast_pickup_address().getAddress_id();
                            String[] address = daoUserGetAddress.getData().getLast_pickup_address().getText_address().split(",");
                            StringBuilder fullAddress = new StringBuilder();
                            for (int i = 0; i < address.length; i++) {
                                fullAddress.append(address[i]).append(",").append("\n");
                            }
                            ctvFullAddress.setText(fullAddress.toString().trim());


                            if (daoUserGetAddress.getData().getLast_billing_address().getLabel().equalsIgnoreCase("Home")) {
                                ivDeliveryAddressType.setImageResource(R.drawable.ic_home_grey_500_24dp);
                            } else {
                                ivDeliveryAddressType.setImageResource(R.drawable.ic_work_grey_500_24dp);
                            }

                            ctvDeliveryUserName.setText(daoUserGetAddress.getData().getLast_billing_address().getContact_name());
                            ctvDeliveryMobileNumber.setText(getString(R.string.txt_phone) + " " + daoUserGetAddress.getData().getLast_billing_address().getMobile_number());
                            // The delivery id follows the billing address only while
                            // same-as-pickup is off; otherwise the id copied from the pickup
                            // address is kept.
                            if (!Constants.SAME_AS_PICKUP_ADDRESS) {
                                deliveryAddressStr = daoUserGetAddress.getData().getLast_billing_address().getAddress_id();
                            }
                            String[] addressDelivery = daoUserGetAddress.getData().getLast_billing_address().getText_address().split(",");
                            StringBuilder fullAddressDelivery = new StringBuilder();
                            for (int i = 0; i < addressDelivery.length; i++) {
                                fullAddressDelivery.append(addressDelivery[i]).append(",").append("\n");
                            }
                            ctvDeliveryFullAddress.setText(fullAddressDelivery.toString().trim());


                        } else if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() > 0
                                && (Constants.daoFetchedAddress.getData().getAddress_list() != null)
                                && Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() > 0
                                && (Constants.daoFetchedAddress.getData().getAddress_list() != null)
                                ) {
                            setAddressVisibility();
                            Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).setIs_selected("1");
                            Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).setIs_selected("1");

                            ctvUserName.setText(Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getContact_name());
                            ctvMobileNumber.setText(getString(R.string.txt_phone) + " " + Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getMobile_number());
                            pickupAddresstr = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getAddress_id();
                            String[] addressPickUp = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getText_address().split(",");
                            StringBuilder fullAddressPickUp = new StringBuilder();
                            for (int i = 0; i < addressPickUp.length; i++) {
                                fullAddressPickUp.append(addressPickUp[i]).append(",").append("\n");
                            }
                            ctvFullAddress.setText(fullAddressPickUp.toString().trim());


                            if (!Constants.SAME_AS_PICKUP_ADDRESS) {
                                deliveryAddressStr = Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getAddress_id();
                            }
                            ctvDeliveryUserName.setText(Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getContact_name());

                            ctvDeliveryMobileNumber.setText(getString(R.string.txt_phone) + " " + Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getMobile_number());
                            String[] addressDelivery = Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getText_address().split(",");
                            StringBuilder fullAddressDelivery = new StringBuilder();
                            for (int i = 0; i < addressDelivery.length; i++) {
                                fullAddressDelivery.append(addressDelivery[i]).append(",").append("\n");
                            }

                            ctvDeliveryFullAddress.setText(fullAddressDelivery.toString().trim());


                        } else if ((Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() > 0)
                                && (Constants.daoFetchedAddress.getData().getAddress_list() != null)) {
                            setAddressVisibility();
                            Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).setIs_selected("1");

                            ctvUserName.setText(Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getContact_name());
                            ctvMobileNumber.setText(getString(R.string.txt_phone) + " " + Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getMobile_number());
                            pickupAddresstr = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getAddress_id();
                            String[] addressPickUp = Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(0).getText_address().split(",");
                            StringBuilder fullAddressPickUp = new StringBuilder();
                            for (int i = 0; i < addressPickUp.length; i++) {
                                fullAddressPickUp.append(addressPickUp[i]).append(",").append("\n");
                            }
                            ctvFullAddress.setText(fullAddressPickUp.toString().trim());


                        } else if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() > 0
                                && (Constants.daoFetchedAddress.getData().getAddress_list() != null)) {

                            setAddressVisibility();
                            Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).setIs_selected("1");
                            if (!Constants.SAME_AS_PICKUP_ADDRESS) {
                                deliveryAddressStr = Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getAddress_id();
                            }
                            ctvDeliveryUserName.setText(Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getContact_name());

                            ctvDeliveryMobileNumber.setText(getString(R.string.txt_phone) + " " + Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getMobile_number());
                            String[] addressDelivery = Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(0).getText_address().split(",");
                            StringBuilder fullAddressDelivery = new StringBuilder();
                            for (int i = 0; i < addressDelivery.length; i++) {
                                fullAddressDelivery.append(addressDelivery[i]).append(",").append("\n");
                            }

                            ctvDeliveryFullAddress.setText(fullAddressDelivery.toString().trim());


                        } else {
                            // No addresses at all, so both ids are cleared and onClickImpl will
                            // ask for them.
                            pickupAddresstr = "";
                            deliveryAddressStr = "";
                            setAddressVisibility();

                        }


                        // Replaces the listener set in onResume. Unlike that one, the unchecked
                        // case shows the delivery card and title before looking for a selected
                        // billing address.
                        cbSameDeliveryAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                if (isChecked) {
                                    // Checking copies the id of the selected pickup entry; with no
                                    // selected pickup entry the delivery id keeps its previous
                                    // value.
                                    Constants.SAME_AS_PICKUP_ADDRESS = true;
                                    for (DAOUserGetAddress.Pickup_address daoPickupAddressData : Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address()) {
                                        if (daoPickupAddressData.getIs_selected().equalsIgnoreCase("1")) {
                                            deliveryAddressStr = daoPickupAddressData.getAddress_id();
                                            cvDeliveryAddress.setVisibility(View.GONE);
                                            cftvAddressTitle.setText(getString(R.string.txt_address));
                                            ctvDeliveryTitle.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    Constants.SAME_AS_PICKUP_ADDRESS = false;

                                    // With no selected billing address the delivery id is left
                                    // empty, so one must be added before ordering.
                                    deliveryAddressStr = "";
                                    cftvAddressTitle.setText(getString(R.string.txt_pickup_address));
                                    cvDeliveryAddress.setVisibility(View.VISIBLE);
                                    ctvDeliveryTitle.setVisibility(View.VISIBLE);
                                    for (DAOUserGetAddress.Billing_address daoBillingAddressData : Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address()) {
                                        if (daoBillingAddressData.getIs_selected().equalsIgnoreCase("1")) {
                                            deliveryAddressStr = daoBillingAddressData.getAddress_id();
                                        }
                                    }

                                }
                            }
                        });

                    }
                } else {
                    ((BaseActivity) getActivity()).warnText(daoUserGetAddress.getResponse().getResponse_message());
                }
                break;
            }
            // Stores the offer list and, when it has entries, shows it in a bottom sheet whose
            // adapter calls back into this fragment. An empty list only shows a toast.
            case "CHECKOFFERS": {
                ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
                daoOffersDetails = (DAOOffersDetails) response;
                offerDetails = daoOffersDetails.getData().getOfferDetails();
                try {
                    if (offerDetails.size() > 0) {
                        View view1 = getLayoutInflater().inflate(R.layout.dialog_custom_offers, null);
                        RecyclerView recyclerView = view1.findViewById(R.id.rcv_custom_offers);
                        dialog = new BottomSheetDialog(getActivity());
                        dialog.setContentView(view1);
                        dialog.show();
                        CustomOffersAdapter adapter = new CustomOffersAdapter(getActivity(), daoOffersDetails.getData().getOfferDetails());
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setHasFixedSize(true);
                        adapter.setPlaceOrder(this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        Toast.makeText(getActivity(), "No Offers Available", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case "CALPRICEDETAILS": {
                // Stores the breakdown that prepareOrderRequestImpl later reads and shows each
                // amount with the currency symbol, the discount with a leading minus.
                daoTotalPriceDetails = (DAOTotalPriceDetails) response;
                cftvItemTotal.setText(Constants.CUR_SYM + daoTotalPriceDetails.getData().getTotalPriceAmount());
                cftvItemDiscount.setText("-" + Constants.CUR_SYM + daoTotalPriceDetails.getData().getOfferAmount());
                cftvItemWithDis.setText(Constants.CUR_SYM + daoTotalPriceDetails.getData().getActualPrice());
                cftvVatPercentage.setText(" (" + daoTotalPriceDetails.getData().getVatPercentage() + "%" + ")");
                cftvVatCost.setText(Constants.CUR_SYM + daoTotalPriceDetails.getData().getVatAmount());
                cftvTotalPay.setText(Constants.CUR_SYM + daoTotalPriceDetails.getData().getFinalPayableAmount());


                // Any price response that arrives while no coupon is flagged, an offer list is
                // loaded and an offer was chosen from it marks the offer at currentClickedPosition
                // as applied. It also clears the applied state and prices on every other offer.
                // The discount and final amount are copied from this response, for example an
                // offer amount "5.00" and a final amount "95.00" become 5.0f and 95.0f.
                if (!Constants.isCouponApplied) {
                    if (offerDetails != null && data != null) {
                        // Set before the loop, so later price responses skip this block until
                        // iv_close clears the flag.
                        Constants.isCouponApplied = true;
                        for (int i = 0; i < offerDetails.size(); i++) {
                            if (i == currentClickedPosition) {
                                cftvCouponApplied.setVisibility(View.VISIBLE);
                                tvCouponCode.setText(offerDetails.get(i).getOfferCode());
                                offerDetails.get(currentClickedPosition).setCouponApply(true);
                                offerDetails.get(currentClickedPosition).setDiscountPrice(Float.parseFloat(daoTotalPriceDetails.getData().getOfferAmount()));
                                offerDetails.get(currentClickedPosition).setDiscountTotalPrice(Float.valueOf(daoTotalPriceDetails.getData().getFinalPayableAmount()));
                            } else {
                                offerDetails.get(i).setCouponApply(false);

                                offerDetails.get(i).setDiscountPrice(0);
                                offerDetails.get(i).setDiscountTotalPrice(0);
                            }
                        }
                    }
                }
                ((MainActivity) Objects.requireNonNull(getActivity())).titlePrice.setText(getString(R.string.txt_total_amount));
                ((MainActivity) Objects.requireNonNull(getActivity())).totalPrice.setText(Constants.CUR_SYM + daoTotalPriceDetails.getData().getFinalPayableAmount());
                break;
            }
            // The first response clears the first-time flag without dismissing a dialog, since the
            // first request showed none. A code of "-1" only shows the server message.
            case "CALPICKUPDATESLOTS": {
                if (!isPickupDateSlotsFirstTime) {
                    ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
                }
                isPickupDateSlotsFirstTime = false;
                DAOPickupDateSlots daoPickupDateSlots = (DAOPickupDateSlots) response;
                if (daoPickupDateSlots.getResponse().getResponse_code().equalsIgnoreCase("-1")) {
                    Toast.makeText(getActivity(), daoPickupDateSlots.getResponse().getResponse_message(), Toast.LENGTH_LONG).show();
                } else {

                    if (daoPickupDateSlots.getData().getPickup_dates().size() > 0) {
                        daoPickupDates.clear();
                        // Date rows are appended to llPickupDate, and their list index doubles as
                        // the row's id and tag.
                        daoPickupDates.addAll(daoPickupDateSlots.getData().getPickup_dates());
                        for (int i = 0; i < daoPickupDates.size(); i++) {
                            final DAOPickupDateSlots.Pickup_date daoDates = daoPickupDates.get(i);
                            View viewDate;
                            viewDate = getLayoutInflater().inflate(R.layout.include_date_slot, null);
                            final TextView dateNum = viewDate.findViewById(R.id.cftv_date);
                            final TextView dateName = viewDate.findViewById(R.id.cftv_date_name);
                            dateNum.setId(i);
                            dateName.setText(daoDates.getDay());
                            viewDate.setTag(i);
                            dateNum.setText(daoDates.getDate_value());
                            llPickupDate.addView(viewDate);
                            final int finalDate = i;
                            if (daoDates.getIs_selected().equalsIgnoreCase("1")) {
                                dateNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                                dateNum.setTextColor(Color.WHITE);
                                dateName.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_app_base_color));

                            } else {
                                dateNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                                dateNum.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                                dateName.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                            }

                            dateNum.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Selecting a new pickup date invalidates everything chosen
                                    // after it. The pickup time, delivery date and delivery time
                                    // and their rows are cleared and the delivery time card is
                                    // hidden before new slots are requested.
                                    if (!daoDates.getIs_selected().equalsIgnoreCase("1")) {
                                        // Every other pickup date is unselected and restyled by
                                        // index, which relies on row j having been built from list
                                        // entry j.
                                        for (int j = 0; j < daoPickupDates.size(); j++) {
                                            if (j != finalDate) {
                                                daoPickupDates.get(j).setIs_selected("0");
                                                TextView dateNumber = (TextView) ((ViewGroup) llPickupDate.getChildAt(j)).getChildAt(0);
                                                TextView dateFullName = (TextView) ((ViewGroup) llPickupDate.getChildAt(j)).getChildAt(1);
                                                dateNumber.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.gray_line_roundedd_box));
                                                dateNumber.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                                                dateFullName.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorDarkGray));
                                            }
                                        }
                                        // The stored value is the date field, while the row shows
                                        // date_value.
                                        pickupDateStr = daoDates.getDate();
                                        pickupTimeStr = "";
                                        deliveryDateStr = "";
                                        deliveryTimeStr = "";
                                        llPickupDate.invalidate();
                                        daoDates.setIs_selected("1");
                                        dateNum.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_solid_blue_box));
                                        dateNum.setTextColor(Color.WHITE);
                                        dateName.setTextColor(ContextCompat.getColor(getActivity(), R.color.clr_app_base_color));
                                        if (llPickupTimeSlot != null) {
                                            llPickupTimeSlot.removeAllViews();

                                        }
                                        if (llDeliveryDate != null) {
                                            // The delivery time card is hidden until a pickup time
                                            // is chosen again.
                                            cvDeliveryTime.setVisibility(View.GONE);
                                            llDeliveryDate.removeAllViews();
                                        }
                                        if (llDeliveryTimeSlot != null) {
                                            llDeliveryTimeSlot.removeAllViews();

                                        }

                                        // Asks for pickup times and delivery dates for this pickup
                                        // date, using the largest processing time from the cart.
                                        getDeliveryDateSlots(pickupDateStr, maxProcessTimeInt);

                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }
            // Pickup times are drawn at once, while delivery dates are only stored; they are drawn
            // when a pickup time is tapped. A code of "-1" shows the server message and changes
            // nothing.
            case "CALDELIVERYSLOTS": {
                ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
                isDeliveryDateFirstTime = false;
                DAOPickupTimeDeliveryDateSlots daoPickupTimeDeliveryDateSlots = (DAOPickupTimeDeliveryDateSlots) response;

                if (daoPickupTimeDeliveryDateSlots.getResponse().getResponse_code().equalsIgnoreCase("-1")) {
                    Toast.makeText(getActivity(), daoPickupTimeDeliveryDateSlots.getResponse().getResponse_message(), Toast.LENGTH_LONG).show();
                } else {

                    // An empty pickup time list draws no rows, so no pickup time can be chosen for
                    // this date.
                    if (daoPickupTimeDeliveryDateSlots.getData().getPickup_timeslots().size() > 0) {
                        setPickupTimeSlots(daoPickupTimeDeliveryDateSlots.getData().getPickup_timeslots());
                    }

                    if (daoPickupTimeDeliveryDateSlots.getData().getDelivery_dates().size() > 0) {
                        daoDeliveryDates.clear();
                        daoDeliveryDates.addAll(daoPickupTimeDeliveryDateSlots.getData().getDelivery_dates());


                    }
                }
                break;
            }
            // Draws the delivery time rows for the chosen delivery date; an empty list or a "-1"
            // code leaves the layout empty, since the date tap already cleared it.
            case "CALDELIVERYTIMESLOTS": {
                ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
                DAODeliveryTimeSlots daoDeliveryTimeSlots = (DAODeliveryTimeSlots) response;
                if (daoDeliveryTimeSlots.getResponse().getResponse_code().equalsIgnoreCase("-1")) {
                    Toast.makeText(getActivity(), daoDeliveryTimeSlots.getResponse().getResponse_message(), Toast.LENGTH_LONG).show();
                } else {

                    if (daoDeliveryTimeSlots.getData().getDelivery_timeslots().size() > 0) {
                        deliveryTimeSlots(daoDeliveryTimeSlots.getData().getDelivery_timeslots());

                    }
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * A failed response only closes the progress dialog; every selection and view stays as it was.
     */
    @Override
    public void onResponseFailure(Object response, boolean isFor, String requestTag) {
        ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object response, boolean isFor, String requestTag) {
        ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
    }

    /**
     * The two address buttons open the add-address screen with the address kind and set
     * NEW_ADDRESS when that list is empty. When addresses exist they open the manage screen
     * instead. Both read the cached address response, so they rely on it being loaded.
     */
    @OnClick({R.id.btn_change_edit_addr, R.id.btn_delivery_change_edit_addr, R.id.bt_apply, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_edit_addr: {
                if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() == 0) {
                    Constants.NEW_ADDRESS = true;

                    Intent intentAdd = new Intent(getActivity(), AddNewAddress.class);
                    intentAdd.putExtra("data_from", "pickup_address");
                    startActivity(intentAdd);
                } else {
                    Intent intentManage = new Intent(getActivity(), ManageAddress.class);
                    intentManage.putExtra("address_type", "pickup_address");
                    startActivity(intentManage);
                }
                break;
            }
            case R.id.btn_delivery_change_edit_addr: {
                if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() == 0) {
                    Constants.NEW_ADDRESS = true;

                    Intent intentAdd = new Intent(getActivity(), AddNewAddress.class);
                    intentAdd.putExtra("data_from", "billing_address");
                    startActivity(intentAdd);
                } else {
                    Intent intentManage = new Intent(getActivity(), ManageAddress.class);
                    intentManage.putExtra("address_type", "billing_address");
                    startActivity(intentManage);
                }
                break;
            }
            // Apply needs text in the coupon field and a loaded offer list. When no coupon is
            // applied yet, it shows the close icon and asks for prices again. The request carries
            // the id of the offer picked in the sheet, not the typed text, and an empty offer_id
            // when none was picked.
            case R.id.bt_apply: {
                if (TextUtils.isEmpty(tvCouponCode.getText().toString())) {
                    tvCouponCode.setError(getString(R.string.err_coupon_code));
                } else if (offerDetails == null || offerDetails.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.no_offers_avaiable), Toast.LENGTH_SHORT).show();
                } else {
                    if (!Constants.isCouponApplied) {
                        ivClose.setVisibility(View.VISIBLE);
                        getTotalPriceDetails();
                    }
                }
                break;
            }
            // Removes the coupon: hides its markers, clears the shared flag, the offer list, the
            // code field and the chosen offer, then asks for prices with an empty offer id.
            case R.id.iv_close: {
                ivClose.setVisibility(View.GONE);
                cftvCouponApplied.setVisibility(View.GONE);
                Constants.isCouponApplied = false;
                offerDetails = null;
                tvCouponCode.setText("");
                data = null;
                getTotalPriceDetails();
                break;
            }
        }
    }

    /**
     * Loads the shop's offers; the bottom sheet is shown by the CHECKOFFERS handler.
     */
    @OnClick(R.id.cftv_view_all_offers)
    public void onViewClicked() {
        checkOfferDetails();
    }

    /**
     * Remembers the picked offer and its index and fills the code field; the price is not
     * requested until the apply button is pressed.
     */
    @Override
    public void onItemClick(int clickedPosition, DAOOffersDetails.OfferDetail data) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        currentClickedPosition = clickedPosition;
        tvCouponCode.setText(data.getOfferCode());
        this.data = data;
    }

    /**
     * Does the same as onItemClick, so both adapter actions only select the offer and leave
     * applying it to the apply button.
     */
    @Override
    public void onApplyClick(int clickedPosition, DAOOffersDetails.OfferDetail data) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        currentClickedPosition = clickedPosition;
        tvCouponCode.setText(data.getOfferCode());
        this.data = data;
    }

    /**
     * Callback for a host activity that wants interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Linear scan for the maximum starting from 0, so an empty list gives 0.0 and [24, 24, 48]
     * gives 48.0.
     */
    public double getLargest() {
        double largest = 0;
        for (int i = 0; i < processTimeArray.size(); i++)
            if (processTimeArray.get(i) > largest)
                largest = processTimeArray.get(i);
        return largest;
    }

    /**
     * Requests the user's addresses with a progress dialog, handled under USERADDRESS. Without a
     * session user it sends the user to sign-in instead.
     */
    private void GetUserAddressLists() {
        if (!SessionHandler.getInstance().get(getActivity(), Constants.USER_ID).isEmpty()) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("api_key", Constants.API_KEY_VALUE);
            map.put("action", "list_of_user_address");
            map.put("user_id", SessionHandler.getInstance().get(this.getActivity(), Constants.USER_ID));
            ((BaseActivity) getActivity()).cProgressDialog.showDialog(this.getActivity());
            Call<DAOUserGetAddress> getUserAddress = ApiClient.getClient().create(ApiInterface.class).getUserAddress(map);
            RetrofitHandler.executeRetrofit(getActivity(), getUserAddress, "USERADDRESS", this, false);
        } else {
            Constants.MODULE_FROM_PAYMENT = true;
            startActivity(new Intent(getActivity(), UserAuthentication.class));
        }

    }

    /**
     * Requests the shop's offers for this user with a progress dialog; the result is handled under
     * CHECKOFFERS.
     */
    public void checkOfferDetails() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("api_key", Constants.API_KEY_VALUE);
        map.put("shop_id", Constants.SHOP_DETAILS.getId());
        map.put("user_id", SessionHandler.getInstance().get(getActivity(), Constants.USER_ID));
        ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
        Call<DAOOffersDetails> getOfferDetails = ApiClient.getClient().create(ApiInterface.class).offerDetails(map);
        RetrofitHandler.executeRetrofit(getActivity(), getOfferDetails, "CHECKOFFERS", this, false);
    }

    /**
     * Asks the server to price Constants.totalAmount with the chosen offer, or an empty offer_id
     * when none is chosen. No progress dialog is shown, and the CALPRICEDETAILS handler dismisses
     * none.
     */
    public void getTotalPriceDetails() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("api_key", Constants.API_KEY_VALUE);
        map.put("total_price_amount", String.valueOf(Constants.totalAmount));
        if (data != null)
            map.put("offer_id", data.getId());
        else
            map.put("offer_id", "");
        Call<DAOTotalPriceDetails> getTotalPriceDetails = ApiClient.getClient().create(ApiInterface.class).getTotalPriceDetails(map);
        RetrofitHandler.executeRetrofit(getActivity(), getTotalPriceDetails, "CALPRICEDETAILS", this, false);
    }

    /**
     * Asks for the shop's pickup dates; the dialog is skipped on the first call because its
     * response then skips dismissing it.
     */
    public void getPickupDateSlots() {
        if (!isPickupDateSlotsFirstTime) {
            ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("api_key", Constants.API_KEY_VALUE);
        map.put("shop_id", Constants.SHOP_DETAILS.getId());
        Call<DAOPickupDateSlots> getPickupDateSlots = ApiClient.getClient().create(ApiInterface.class).getPickupDateSlots(map);
        RetrofitHandler.executeRetrofit(getActivity(), getPickupDateSlots, "CALPICKUPDATESLOTS", this, false);
    }

    /**
     * Asks for pickup times and delivery dates for the given pickup date and processing hours; the
     * result is handled under CALDELIVERYSLOTS.
     */
    public void getDeliveryDateSlots(String pickupDate, int totalProcessHours) {
        ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("api_key", Constants.API_KEY_VALUE);
        map.put("shop_id", Constants.SHOP_DETAILS.getId());
        map.put("total_processing_hours", String.valueOf(totalProcessHours));
        map.put("pickup_date", pickupDate);
        Call<DAOPickupTimeDeliveryDateSlots> getPickupTimeDeliveryDateSlots = ApiClient.getClient().create(ApiInterface.class).getPickupTimeDeliveryDateSlots(map);
        RetrofitHandler.executeRetrofit(getActivity(), getPickupTimeDeliveryDateSlots, "CALDELIVERYSLOTS", this, false);
    }

    /**
     * Asks for delivery times for the given pickup slot id, delivery date and pickup date; the
     * result is handled under CALDELIVERYTIMESLOTS.
     */
    public void getDeliveryTimeSlots(String pickupTimeSlotId, String deliveryDate, String pickupDate) {
        ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("api_key", Constants.API_KEY_VALUE);
        map.put("shop_id", Constants.SHOP_DETAILS.getId());
        map.put("pickup_timeslot_id", pickupTimeSlotId);
        map.put("delivery_date", deliveryDate);
        map.put("pickup_date", pickupDate);
        Call<DAODeliveryTimeSlots> getdeliveryTimeSlots = ApiClient.getClient().create(ApiInterface.class).getDeliveryTimeSlots(map);
        RetrofitHandler.executeRetrofit(getActivity(), getdeliveryTimeSlots, "CALDELIVERYTIMESLOTS", this, false);
    }
}
