/*
 * Collects a new pickup or billing address, chosen by the data_from Intent extra, and saves it
 * through the save_address API. When the screen starts, and whenever the postcode grows past five
 * characters, it fetches the addresses for that postcode into a spinner; picking one fills in the
 * address fields. Both requests go through RetrofitHandler with this activity as the handler, and
 * onSuccess tells them apart by the tags USERADDRESS and ADD_NEW_ADDRESS. A successful save builds
 * a pickup or billing entry from the returned data and appends it to the shared
 * Constants.daoFetchedAddress list. It then either opens ManageAddress or just finishes, depending
 * on Constants.NEW_ADDRESS.
 */
package com.global.ironing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.model.DAOAddNewAddress;
import com.global.ironing.model.DAOReferredAddress;
import com.global.ironing.model.DAOUserGetAddress;
import com.global.ironing.model.EditAddressRequest;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.tooltip.Tooltip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class AddNewAddress extends BaseActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * selectedAddressTypeStr holds the label sent with the save ("Home", "Work" or "Others"). It
     * stays empty until a type control is used, and while it is empty saving is blocked.
     * dataFromStr is the data_from extra, compared against "pickup_address" and "billing_address".
     */
    String selectedAddressTypeStr = "", dataFromStr, selectedPreferredStr = "";
    @BindView(R.id.rb_others)
    RadioButton rbOthers;
    @BindView(R.id.rb_office)
    RadioButton rbOffice;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rg_address_type)
    RadioGroup rgAddressType;
    @BindView(R.id.et_name)
    CustomFontEditText etName;
    @BindView(R.id.et_mobile_noumber)
    CustomFontEditText etMobileNoumber;
    @BindView(R.id.et_address_line1)
    CustomFontEditText etAddressLine1;
    @BindView(R.id.et_address_line2)
    CustomFontEditText etAddressLine2;
    @BindView(R.id.et_address_line3)
    CustomFontEditText etAddressLine3;
    @BindView(R.id.et_address_line4)
    CustomFontEditText etAddressLine4;
    @BindView(R.id.et_preferred_location)
    CustomFontEditText etPreferredLocation;
    @BindView(R.id.et_postal_code)
    CustomFontEditText etPostalCode;
    @BindView(R.id.et_city)
    CustomFontEditText etCity;
    @BindView(R.id.et_locality)
    CustomFontEditText etLocality;
    @BindView(R.id.et_county)
    CustomFontEditText etCounty;
    @BindView(R.id.btn_add_new_address)
    CustomFontButton btnAddNewAddress;
    @BindView(R.id.scv_add_new_address)
    ScrollView scvAddNewAddress;
    @BindView(R.id.ll_address_type)
    LinearLayout llAddressType;
    @BindView(R.id.iv_showinfo)
    ImageView ivShowinfo;
    Tooltip toolTip;
    /**
     * These are the spinner entries: a hint at index 0, then one cleaned label per fetched
     * address, so spinner position i maps to address_list index i - 1.
     */
    List<String> preferredLocValue = new ArrayList<>();
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.tv_home)
    CustomFontTextView tvHome;
    @BindView(R.id.tv_work)
    CustomFontTextView tvWork;
    @BindView(R.id.tv_others)
    CustomFontTextView tvOthers;
    @BindView(R.id.ll_others)
    LinearLayout llOthers;
    /**
     * Form parameters for the save_address call, rebuilt each time a save passes validation.
     */
    HashMap<String, String> requestUpdate;
    /**
     * These lists are only appended to, then copied into the shared cache when a save succeeds.
     */
    List<DAOUserGetAddress.Pickup_address> pickupAddresses = new ArrayList<>();
    List<DAOUserGetAddress.Billing_address> billingAddresses = new ArrayList<>();
    /**
     * Form parameters for the get_address_by_pincode lookup, replaced with a fresh map for each
     * lookup.
     */
    HashMap<String, String> requestReferredAddress;
    @BindView(R.id.actv_preferred_location)
    AutoCompleteTextView actvPreferredLocation;
    @BindView(R.id.spinner_preferred_location)
    Spinner spinnerPreferredLocation;

    @Override
    public String Title() {
        return getString(R.string.txt_add_new_address);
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
    public void getFragmentManagerInstance(FragmentManager mfragmentManager) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ButterKnife.bind(this);

        // Expects the launching Intent to carry data_from. Any value other than pickup_address is
        // treated as billing, both here and in the save request.
        dataFromStr = getIntent().getStringExtra("data_from");
        showToolTip();

        // For pickup addresses the postcode is fixed to the stored session value and cannot be
        // edited, so the lookup runs only once. Billing addresses keep the field editable and
        // rerun the lookup as the user types.
        if (dataFromStr.equalsIgnoreCase("pickup_address")) {
            etPostalCode.setEnabled(false);
            etPostalCode.setClickable(false);
            etPostalCode.setFocusable(false);
            etPostalCode.setFocusableInTouchMode(false);
        } else {
            etPostalCode.setEnabled(true);
            etPostalCode.setClickable(true);
            etPostalCode.setFocusable(true);
            etPostalCode.setFocusableInTouchMode(true);
        }

        rgAddressType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio button to a label; any id other than others or office
                // falls back to "Home".
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_others:
                        selectedAddressTypeStr = "Others";
                        break;
                    case R.id.rb_office:
                        selectedAddressTypeStr = "Work";
                        break;
                    default:
                        selectedAddressTypeStr = "Home";
                        break;
                }
            }
        });
        // This is set before the TextWatcher is attached, so the prefill does not trigger a
        // lookup; the explicit request that follows covers the initial postcode instead.
        etPostalCode.setText(SessionHandler.getInstance().get(this, Constants.DC_PINCODE));

        requestReferredAddress = new HashMap<>();
        requestReferredAddress.put("api_key", Constants.API_KEY_VALUE);
        requestReferredAddress.put("action", "get_address_by_pincode");
        requestReferredAddress.put("pincode", etPostalCode.getText().toString());
        requestReferredAddress.put("search", "");
        // The dialog is dismissed in onSuccess for USERADDRESS, or in either failure callback.
        cProgressDialog.showDialog(AddNewAddress.this);
        Call<DAOReferredAddress> callReferred = ApiClient.getClient()
                .create(ApiInterface.class).getReferredLoc(requestReferredAddress);
        RetrofitHandler.executeRetrofit(AddNewAddress.this, callReferred, "USERADDRESS", AddNewAddress.this, false);
        etPostalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every change once the text is longer than five characters. A
                // six-character postcode fires one lookup, and each further keystroke fires
                // another; shorter text leaves the current spinner as it is.
                if (s.toString().length() > 5) {
                    requestReferredAddress = new HashMap<>();
                    requestReferredAddress.put("api_key", Constants.API_KEY_VALUE);
                    requestReferredAddress.put("action", "get_address_by_pincode");
                    requestReferredAddress.put("pincode", etPostalCode.getText().toString());
                    requestReferredAddress.put("search", "");
                    cProgressDialog.showDialog(AddNewAddress.this);
                    Call<DAOReferredAddress> callReferred = ApiClient.getClient()
                            .create(ApiInterface.class)
                            .getReferredLoc(requestReferredAddress);
                    RetrofitHandler.executeRetrofit(AddNewAddress.this, callReferred, "USERADDRESS", AddNewAddress.this, false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //For spinner popup list view size
        try {
            // Reaches the Spinner's private mPopup field by reflection to set the drop-down
            // height. If the field is absent or is not a ListPopupWindow, the exception is printed
            // and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinnerPreferredLocation);
            // Set popupWindow height to 540px
            popupWindow.setHeight(135 * 4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each of the three tile listeners marks its own tile blue with white text, resets the
        // other two to the plain background with black text, and sets selectedAddressTypeStr to
        // the matching label.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llWork.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_soild_corner));
                llOthers.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_soild_corner));
                llHome.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_blue_soild_corner));
                tvHome.setTextColor(Color.WHITE);
                tvWork.setTextColor(Color.BLACK);
                tvOthers.setTextColor(Color.BLACK);
                selectedAddressTypeStr = "Home";
            }
        });

        llWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedAddressTypeStr = "Work";
                llHome.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_soild_corner));
                llOthers.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_soild_corner));
                llWork.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_blue_soild_corner));
                tvHome.setTextColor(Color.BLACK);
                tvWork.setTextColor(Color.WHITE);
                tvOthers.setTextColor(Color.BLACK);
            }
        });

        llOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedAddressTypeStr = "Others";
                llWork.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_soild_corner));
                llOthers.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_blue_soild_corner));
                llHome.setBackground(ContextCompat.getDrawable(AddNewAddress.this, R.drawable.btn_address_type_soild_corner));
                tvHome.setTextColor(Color.BLACK);
                tvWork.setTextColor(Color.BLACK);
                tvOthers.setTextColor(Color.WHITE);
            }
        });
    }

    @Override
    public void onSuccess(Object result, boolean isSuccess, String resultFor) {

        // Dispatches on the tag that was passed to executeRetrofit; any other tag falls through
        // with no action.
        switch (resultFor) {

            case "ADD_NEW_ADDRESS":
                cProgressDialog.dismissDialog();
                DAOAddNewAddress daoAddNewAddress = (DAOAddNewAddress) result;
                // A response_code of "1" means success. Anything else shows the server's
                // response_message and leaves the form open.
                if (daoAddNewAddress.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    DAOAddNewAddress.Data data = daoAddNewAddress.getData();
                    if (dataFromStr.equalsIgnoreCase("pickup_address")) {
                        DAOUserGetAddress.Pickup_address pickupAddress = new DAOUserGetAddress.Pickup_address();
                        // The postcode comes from the field rather than the response; every other
                        // field is copied from the returned data.
                        pickupAddress.setPostcode(etPostalCode.getText().toString());
                        pickupAddress.setMobile_number(data.getMobile_number());
                        pickupAddress.setLocality(data.getLocality());
                        pickupAddress.setLine_4(data.getLine_4());
                        pickupAddress.setLine_3(data.getLine_3());
                        pickupAddress.setLine_2(data.getLine_2());
                        pickupAddress.setLine_1(data.getLine_1());
                        pickupAddress.setLabel(data.getLabel());
                        pickupAddress.setCounty(data.getCounty());
                        pickupAddress.setContact_name(data.getContact_name());
                        pickupAddress.setCity(data.getCity());
                        pickupAddress.setAddress_id(data.getAddress_id());
                        pickupAddress.setText_address(data.getText_address());

                        // The new entry is marked selected ("1") only when the shared pickup list
                        // is empty. That way the first saved address becomes the selected one, and
                        // later ones start as "0".
                        if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size() > 0) {
                            pickupAddress.setIs_selected("0");
                        } else {
                            pickupAddress.setIs_selected("1");
                        }

                        pickupAddresses.add(pickupAddress);
                        // Appends into the list held by Constants.daoFetchedAddress, so that
                        // object and its address list must be non-null when a save succeeds.
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().addAll(pickupAddresses);
                    } else {

                        DAOUserGetAddress.Billing_address billingAddress = new DAOUserGetAddress.Billing_address();
                        billingAddress.setPostcode(etPostalCode.getText().toString());
                        billingAddress.setMobile_number(data.getMobile_number());
                        billingAddress.setLocality(data.getLocality());
                        billingAddress.setLine_4(data.getLine_4());
                        billingAddress.setLine_3(data.getLine_3());
                        billingAddress.setLine_2(data.getLine_2());
                        billingAddress.setLine_1(data.getLine_1());
                        billingAddress.setLabel(data.getLabel());
                        billingAddress.setCounty(data.getCounty());
                        billingAddress.setContact_name(data.getContact_name());
                        billingAddress.setCity(data.getCity());
                        billingAddress.setAddress_id(data.getAddress_id());

                        // Billing uses the same selection rule as pickup: the entry is selected
                        // only when no billing addresses are cached yet.
                        if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size() > 0) {
                            billingAddress.setIs_selected("0");
                        } else {
                            billingAddress.setIs_selected("1");
                        }

                        billingAddress.setText_address(data.getText_address());
                        billingAddresses.add(billingAddress);
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().addAll(billingAddresses);
                    }


                    // Because && binds tighter than ||, this is true when Constants.NEW_ADDRESS is
                    // set and data_from is either pickup_address or billing_address. Clearing the
                    // flag makes the redirect happen once, and ManageAddress receives the same
                    // address type.
                    if (dataFromStr.equalsIgnoreCase("billing_address") && Constants.NEW_ADDRESS || dataFromStr.equalsIgnoreCase("pickup_address") && Constants.NEW_ADDRESS) {
                        Constants.NEW_ADDRESS = false;
                        Intent intent = new Intent(AddNewAddress.this,ManageAddress.class);
                        intent.putExtra("address_type",dataFromStr);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    Toast.makeText(AddNewAddress.this, daoAddNewAddress.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                }
                break;
            case "USERADDRESS":
                cProgressDialog.dismissDialog();
                final DAOReferredAddress daoReferredAddress = (DAOReferredAddress) result;
                // On a code other than "1", the spinner keeps whatever state it had and only the
                // dialog is dismissed.
                if (daoReferredAddress.getResponse().getResponse_code().equalsIgnoreCase("1")) {

                    spinnerPreferredLocation.setVisibility(View.VISIBLE);
                    if (daoReferredAddress.getData().getAddress_list().size() > 0) {

                        preferredLocValue.clear();
                        preferredLocValue.add(0, "Select preferred location");
                        for (int i = 0; i < daoReferredAddress.getData().getAddress_list().size(); i++) {

                            // Removes every " ," pair from the display label, so "12 High St , ,
                            // Town" shows as "12 High St Town". Only the label changes; the raw
                            // value is still used when filling the fields.
                            preferredLocValue.add(daoReferredAddress.getData().getAddress_list().get(i).getValue().replace(" ,", ""));
                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                                this, R.layout.adapter_custom_referred_location, preferredLocValue) {
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                // Index 0 is the "Select preferred location" hint. It is drawn
                                // grey here and disabled through isEnabled, so it cannot be chosen
                                // from the list.
                                if (position == 0) {
                                    // Set the hint text color gray
                                    tv.setTextColor(ContextCompat.getColor(AddNewAddress.this, android.R.color.darker_gray));
                                } else {
                                    tv.setTextColor(Color.BLACK);
                                }
                                return view;
                            }

                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        spinnerArrayAdapter.setDropDownViewResource(R.layout.adapter_custom_referred_location);
                        spinnerPreferredLocation.setAdapter(spinnerArrayAdapter);
                        spinnerPreferredLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                // Position 0, the hint, only records its text and fills in
                                // nothing.
                                selectedPreferredStr = (String) adapterView.getItemAtPosition(i);
                                if (i > 0) {
                                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);

                                    String userAddress = daoReferredAddress.getData().getAddress_list().get(i - 1).getValue();
                                    String[] address = userAddress.split(",", -1);
                                    etAddressLine1.setText(address[0].trim());
                                    etAddressLine2.setText(address[1].trim());
                                    etAddressLine3.setText(address[2].trim());
                                    etAddressLine4.setText(address[3].trim());
                                    etLocality.setText(address[4].trim());
                                    etCity.setText(address[5].trim());
                                    etCounty.setText(address[6].trim());
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } else {
                        // When the lookup returns no addresses the spinner is hidden and the
                        // fields are left for manual entry.
                        spinnerPreferredLocation.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onResponseFailure(Object result, boolean isSuccess, String resultFor) {
        // Both failure paths only close the dialog; the form and any spinner contents are left
        // unchanged.
        if (cProgressDialog != null) {
            cProgressDialog.dismissDialog();
        }
    }

    @Override
    public void onRequestFailure(Object result, boolean isSuccess, String resultFor) {
        if (cProgressDialog != null) {
            cProgressDialog.dismissDialog();
        }
    }

    @OnClick({R.id.btn_add_new_address, R.id.iv_showinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_new_address:
                // The checks run in this order and only the first failure is shown. The network
                // check comes before the phone checks, so an offline user with an empty phone
                // field sees the connection error.
                if (selectedAddressTypeStr.isEmpty()) {
                    warnText(getString(R.string.err_address_type));
                } else if (etPostalCode.getText().toString().isEmpty()) {
                    warnText(getString(R.string.err_postal_code));
                } else if (etAddressLine1.getText().toString().isEmpty()) {
                    warnText(getString(R.string.err_address_line1));
                } else if (!CommonMethod.isNetworkConnected(AddNewAddress.this)) {
                    warnText(getString(R.string.err_internet_connection));
                } else if (etMobileNoumber.getText().toString().isEmpty()) {
                    warnText(getString(R.string.err_phone));
                } else if (!etMobileNoumber.getText().toString().isEmpty() && !CommonMethod.isValidPhoneUK(etMobileNoumber.getText().toString())) {
                    warnText(getString(R.string.err_mobile_invaild));
                } else {
                    requestUpdate = new HashMap<>();
                    requestUpdate.put("api_key", Constants.API_KEY_VALUE);
                    requestUpdate.put("action", "save_address");
                    requestUpdate.put("user_id", SessionHandler.getInstance().get(AddNewAddress.this, Constants.USER_ID));
                    // The server's address_type is "pickup" only for pickup_address; every other
                    // data_from value is saved as billing.
                    if (dataFromStr.equalsIgnoreCase("pickup_address")) {
                        requestUpdate.put("address_type", "pickup");
                    } else {
                        requestUpdate.put("address_type", "billing");
                    }

                    EditAddressRequest requestEditAddress = new EditAddressRequest();
                    requestEditAddress.setLine_1(etAddressLine1.getText().toString());
                    requestEditAddress.setLine_2(etAddressLine2.getText().toString());
                    requestEditAddress.setLine_3(etAddressLine3.getText().toString());
                    requestEditAddress.setLine_4(etAddressLine4.getText().toString());
                    requestEditAddress.setCity(etCity.getText().toString());
                    requestEditAddress.setLocality(etLocality.getText().toString());
                    requestEditAddress.setCounty(etCounty.getText().toString());
                    requestEditAddress.setLabel(selectedAddressTypeStr);
                    requestEditAddress.setContact_name(etName.getText().toString());
                    // Strips parentheses, whitespace and hyphens, so "(07700) 900-123" is sent as
                    // "07700900123".
                    requestEditAddress.setMobile_number(etMobileNoumber.getText().toString().trim().replaceAll("\\(|\\)|\\s+|-", ""));
                    requestEditAddress.setPincode(etPostalCode.getText().toString());
                    // The address fields travel as a single JSON string in address_details,
                    // serialised by the inherited gson instance.
                    requestUpdate.put("address_details", gson.toJson(requestEditAddress));

                    cProgressDialog.showDialog(AddNewAddress.this);

                    RetrofitHandler.executeRetrofit(AddNewAddress.this, ApiClient.getClient()
                                    .create(ApiInterface.class)
                                    .addNewAddress(requestUpdate), "ADD_NEW_ADDRESS",
                            this, false);
                }
                break;

            case R.id.iv_showinfo:
                // toolTip is built by showToolTip during onCreate, so it already exists when this
                // click arrives. The icon toggles it, and setDismissOnClick also closes it on tap.
                if (toolTip.isShowing()) {
                    toolTip.dismiss();
                } else {
                    toolTip.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Called once from onCreate, before any click can reach iv_showinfo. It builds a tooltip above
     * the icon showing the expected mobile number format.
     */
    public void showToolTip() {
        toolTip = new Tooltip.Builder(ivShowinfo)
                .setText(R.string.err_valid_mobile_format)
                .setGravity(Gravity.TOP)
                .setBackgroundColor(getResources().getColor(R.color.clr_app_base_color))
                .setTextColor(getResources().getColor(android.R.color.white))
                .setTextAppearance(5)
                .setTextStyle(R.style.TooltipTextAppearance)
                .setTypeface(Typeface.DEFAULT)
                .setDismissOnClick(true)
                .build();
    }

    /**
     * Binds DAOReferredAddress.Address_list items to rows from the given layout, showing each
     * value in its text1 view on a light grey background. It keeps its own list reference, so
     * getCount and getView read address_list rather than the ArrayAdapter's internal storage.
     */
    private class CustomReferredArrayAdapter extends ArrayAdapter<DAOReferredAddress.Address_list> {
        int resource;
        Context context;
        List<DAOReferredAddress.Address_list> address_list;

        CustomReferredArrayAdapter(@NonNull Context context, int resource, List<DAOReferredAddress.Address_list> address_list) {
            super(context, resource);
            this.context = context;
            this.resource = resource;
            this.address_list = address_list;
        }

        @Override
        public int getCount() {
            return address_list.size();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Inflates a row only when no recycled view is supplied; recycled rows are rebound in
            // place.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(resource, parent, false);
            }

            DAOReferredAddress.Address_list currentAddressItem = address_list.get(position);

            TextView tv = convertView.findViewById(R.id.text1);
            tv.setText(currentAddressItem.getValue());
            tv.setBackgroundColor(ContextCompat.getColor(this.context, R.color.clr_lit_grey));

            return convertView;
        }
    }
}
