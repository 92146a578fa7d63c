/*
 * Edits one saved address passed in through the intent: the "data_from" extra picks the pickup or
 * billing path, and "edit_address" holds the address used to fill the form. The postcode feeds a
 * server lookup whose results fill a spinner; choosing a row splits that result into the address
 * fields. The three label layouts share selectedAddressTypeStr, which the update button checks
 * before it builds and sends an "update_address" request. Replies arrive in onSuccess and are
 * routed by tag, "USERADDRESS" for lookups and "EDIT_ADDRESS" for the update. A successful update
 * writes the server's copy into the shared Constants.daoFetchedAddress list at the "position"
 * extra, then closes the screen.
 */
package com.global.ironing;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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

import com.global.ironing.custom.CustomAutoCompleteView;
import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.model.DAOEditAddress;
import com.global.ironing.model.DAOReferredAddress;
import com.global.ironing.model.DAOUserGetAddress;
import com.global.ironing.model.EditAddressRequest;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.tooltip.Tooltip;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/*
* Screen for editing a saved pickup or billing address.
* */
public class EditAddress extends BaseActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * Holds the "data_from" extra. "PICKUP", in any letter case, selects the pickup path in both
     * onCreate and the EDIT_ADDRESS reply; any other non-null value selects the billing path. A
     * missing extra leaves it null, and the first equalsIgnoreCase call then throws
     * NullPointerException.
     */
    String dataFrom;
    @BindView(R.id.scv_add_new_address)
    ScrollView scvAddNewAddress;
    @BindView(R.id.et_postal_code)
    CustomFontEditText etPostalCode;
    @BindView(R.id.et_address_line1)
    CustomFontEditText etAddressLine1;
    @BindView(R.id.et_address_line2)
    CustomFontEditText etAddressLine2;
    @BindView(R.id.et_address_line3)
    CustomFontEditText etAddressLine3;
    @BindView(R.id.et_address_line4)
    CustomFontEditText etAddressLine4;
    @BindView(R.id.et_locality)
    CustomFontEditText etLocality;
    @BindView(R.id.et_city)
    CustomFontEditText etCity;
    @BindView(R.id.et_county)
    CustomFontEditText etCounty;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_office)
    RadioButton rbOffice;
    @BindView(R.id.rb_others)
    RadioButton rbOthers;
    @BindView(R.id.rg_address_type)
    RadioGroup rgAddressType;
    @BindView(R.id.btn_update_address)
    CustomFontButton btnUpdateAddress;
    @BindView(R.id.actv_preferred_location)
    CustomAutoCompleteView actvPreferredLocation;
    @BindView(R.id.et_mobile_noumber)
    CustomFontEditText etMobileNoumber;
    @BindView(R.id.iv_showinfo)
    ImageView ivShowinfo;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.ll_others)
    LinearLayout llOthers;
    @BindView(R.id.tv_others)
    CustomFontTextView tvOthers;
    @BindView(R.id.tv_work)
    CustomFontTextView tvWork;
    @BindView(R.id.tv_home)
    CustomFontTextView tvHome;
    @BindView(R.id.spinner_preferred_location)
    Spinner spinnerPreferredLocation;
    @BindView(R.id.et_name)
    CustomFontEditText etName;
    @BindView(R.id.et_phone_number_code)
    CustomFontEditText etPhoneNumberCode;
    @BindView(R.id.ll_address_type)
    LinearLayout llAddressType;
    /**
     * Built once by showToolTip during onCreate. Later taps on iv_showinfo only show or dismiss
     * this same instance.
     */
    Tooltip toolTip;
    /**
     * Only the address for the active path is read from the intent, so the other of these two
     * fields stays null. The update step relies on this: it tests pickup_address for null to
     * decide whose address_id to send.
     */
    DAOUserGetAddress.Pickup_address pickup_address = null;
    DAOUserGetAddress.Billing_address billing_address = null;
    /**
     * selectedAddressTypeStr stays empty until a saved label is loaded or a label layout is
     * tapped, and update is refused while it is empty. selectedPreferredStr takes the text of each
     * spinner selection, including the hint row.
     */
    String selectedAddressTypeStr = "", selectedPreferredStr = "";
    /**
     * Both maps are rebuilt for every request, so no key from an earlier call is carried over.
     */
    HashMap<String , String > requestUpdate, requestReferredAddress;
    /**
     * Row 0 is always the hint text and rows 1 onward are the lookup values, so the spinner is one
     * row longer than the address list it shows.
     */
    List<String> preferredLocValue = new ArrayList<>();
    /**
     * Created during onCreate on the UI thread. onSuccess uses it to dismiss the progress dialog
     * after a delay.
     */
    Handler handler;
    /**
     * Index of the edited entry in the shared address list. It falls back to -1 when the extra is
     * absent, and the EDIT_ADDRESS branch would then throw IndexOutOfBoundsException when it
     * indexes the list.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Must run before anything touches the bound views; until bind, every field annotated with
        // BindView is null.
        ButterKnife.bind(this);
        handler = new Handler();
        dataFrom = getIntent().getStringExtra("data_from");
        position = getIntent().getIntExtra("position", -1);
        // Called after bind because the tooltip is anchored to ivShowinfo.
        showToolTip();

        // On the pickup path the postcode field cannot be edited, so the watcher below never fires
        // there. Only the lookup made during onCreate runs.
        if (dataFrom.equalsIgnoreCase("PICKUP")) {
            etPostalCode.setEnabled(false);
            etPostalCode.setClickable(false);
            etPostalCode.setFocusable(false);
            pickup_address = (DAOUserGetAddress.Pickup_address) getIntent().getSerializableExtra("edit_address");
            etPostalCode.setFocusableInTouchMode(false);
            if (pickup_address != null) {
                etPostalCode.setText(pickup_address.getPostcode());
                etAddressLine1.setText(pickup_address.getLine_1());
                etAddressLine2.setText(pickup_address.getLine_2());
                etAddressLine3.setText(pickup_address.getLine_3());
                etAddressLine4.setText(pickup_address.getLine_4());
                etLocality.setText(pickup_address.getLocality());
                etName.setText(pickup_address.getContact_name());
                etMobileNoumber.setText(pickup_address.getMobile_number());
                etCity.setText(pickup_address.getCity());
                etCounty.setText(pickup_address.getCounty());


                // Labels are matched without regard to case. "Home" and "Work" highlight their own
                // layout, and every other label, "Others" included, highlights the Others layout.
                // The stored label is kept exactly as received, so "home" stays lowercase until a
                // layout is tapped.
                if (pickup_address.getLabel().equalsIgnoreCase("Home")) {
                    llHome.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_address_type_blue_soild_corner));
                    tvHome.setTextColor(Color.WHITE);
                    selectedAddressTypeStr = pickup_address.getLabel();
                } else if (pickup_address.getLabel().equalsIgnoreCase("Work")) {
                    llWork.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_address_type_blue_soild_corner));
                    tvWork.setTextColor(Color.WHITE);
                    selectedAddressTypeStr = pickup_address.getLabel();
                } else {
                    tvOthers.setTextColor(Color.WHITE);
                    llOthers.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_address_type_blue_soild_corner));
                    selectedAddressTypeStr = pickup_address.getLabel();
                }
            }
        } else {
            // On the billing path the postcode stays editable, so typing in it can start new
            // lookups through the watcher below.
            billing_address = (DAOUserGetAddress.Billing_address) getIntent().getSerializableExtra("edit_address");
            etPostalCode.setEnabled(true);
            etPostalCode.setClickable(true);
            etPostalCode.setFocusable(true);
            etPostalCode.setFocusableInTouchMode(true);
            if (billing_address != null) {
                etPostalCode.setText(billing_address.getPostcode());
                etAddressLine1.setText(billing_address.getLine_1());
                etAddressLine2.setText(billing_address.getLine_2());
                etAddressLine3.setText(billing_address.getLine_3());
                etAddressLine4.setText(billing_address.getLine_4());
                etLocality.setText(billing_address.getLocality());
                etCity.setText(billing_address.getCity());
                etName.setText(billing_address.getContact_name());
                // The stored number is shown whole, as on the pickup path, so an unchanged number
                // passes the UK check on update.
                etMobileNoumber.setText(billing_address.getMobile_number());

                etCounty.setText(billing_address.getCounty());

                if (billing_address.getLabel().equalsIgnoreCase("Home")) {
                    llHome.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_address_type_blue_soild_corner));
                    tvHome.setTextColor(Color.WHITE);
                    selectedAddressTypeStr = billing_address.getLabel();
                } else if (billing_address.getLabel().equalsIgnoreCase("Work")) {
                    llWork.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_address_type_blue_soild_corner));
                    tvWork.setTextColor(Color.WHITE);
                    selectedAddressTypeStr = billing_address.getLabel();
                } else {
                    selectedAddressTypeStr = billing_address.getLabel();
                    tvOthers.setTextColor(Color.WHITE);
                    llOthers.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_address_type_blue_soild_corner));
                }
            }
        }

        // Each of the three listeners sets its own layout to the blue drawable with white text and
        // resets the other two to the plain drawable with black text. This keeps exactly one label
        // highlighted and in step with selectedAddressTypeStr.
        llHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llWork.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_soild_corner));
                llOthers.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_soild_corner));
                llHome.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_blue_soild_corner));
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
                llHome.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_soild_corner));
                llOthers.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_soild_corner));
                llWork.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_blue_soild_corner));
                tvHome.setTextColor(Color.BLACK);
                tvWork.setTextColor(Color.WHITE);
                tvOthers.setTextColor(Color.BLACK);

            }
        });

        llOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAddressTypeStr = "Others";
                llWork.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_soild_corner));
                llOthers.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_blue_soild_corner));
                llHome.setBackground(ContextCompat.getDrawable(EditAddress.this, R.drawable.btn_address_type_soild_corner));
                tvHome.setTextColor(Color.BLACK);
                tvWork.setTextColor(Color.BLACK);
                tvOthers.setTextColor(Color.WHITE);
            }
        });
        // The watcher is attached only after the fields are filled, so filling in a saved postcode
        // does not trigger it. This direct request does the first lookup for a prefilled postcode,
        // and an empty postcode skips it.
        if (!etPostalCode.getText().toString().isEmpty()) {
            requestReferredAddress = new HashMap<>();
            requestReferredAddress.put("api_key", Constants.API_KEY_VALUE);
            requestReferredAddress.put("action", "get_address_by_pincode");
            requestReferredAddress.put("pincode", etPostalCode.getText().toString().trim());
            requestReferredAddress.put("search", "");
            // The dialog stays up until onSuccess dismisses it after a delay, or until a failure
            // callback dismisses it straight away.
            cProgressDialog.showDialog(EditAddress.this);
            Call<DAOReferredAddress> getReferredLocCall = ApiClient.getClient().create(ApiInterface.class).getReferredLoc(requestReferredAddress);
            RetrofitHandler.executeRetrofit(this, getReferredLocCall, "USERADDRESS", this, false);
        }

        etPostalCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length is measured before trimming, but the request sends the trimmed text.
                // For example, "AB1 2CD" (7 characters) starts a lookup and "AB1" does not. Every
                // further keystroke past five characters sends another request, and each reply
                // rebuilds the spinner.
                if (charSequence.toString().length() > 5) {
                    requestReferredAddress = new HashMap<>();
                    requestReferredAddress.put("api_key", Constants.API_KEY_VALUE);
                    requestReferredAddress.put("action", "get_address_by_pincode");
                    requestReferredAddress.put("pincode", etPostalCode.getText().toString().trim());
                    requestReferredAddress.put("search", "");
                    cProgressDialog.showDialog(EditAddress.this);
                    Call<DAOReferredAddress> getReferredLocCall = ApiClient.getClient().create(ApiInterface.class).getReferredLoc(requestReferredAddress);
                    RetrofitHandler.executeRetrofit(EditAddress.this, getReferredLocCall, "USERADDRESS", EditAddress.this, false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Reads the Spinner's private mPopup field by reflection and sets its height to 540 pixels
        // so the dropdown list is limited in size. If the field is missing or is not a
        // ListPopupWindow, the exception is caught and printed, and the spinner keeps its default
        // popup.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

// Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinnerPreferredLocation);

// Set popupWindow popup height to 540px
            popupWindow.setHeight(540);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * The title string shown by the base activity's toolbar.
     */
    @Override
    public String Title() {
        return getString(R.string.title_update_address);
    }


    /**
     * The home action simply closes the screen, without saving any edits.
     */
    @Override
    public void homeClickEvents() {
        finish();
    }


    @Override
    public void btnClickEvent() {
    }

    /**
     * Both request types report here and are told apart by the tag string passed to
     * executeRetrofit.
     */
    @Override
    public void onSuccess(Object o, boolean isRequest, String tag) {
        // Queues dismissal of the progress dialog 2000 ms after any successful reply, whichever
        // tag it has.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cProgressDialog.dismissDialog();
            }
        }, 2000);
        switch (tag) {
            case "USERADDRESS":
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cProgressDialog.dismissDialog();
                    }
                }, 2000);
                final DAOReferredAddress daoReferredAddress = (DAOReferredAddress) o;
                // Only response code "1" changes the spinner. Any other code leaves the spinner
                // and the fields as they were, with no message.
                if (daoReferredAddress.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    spinnerPreferredLocation.setVisibility(View.VISIBLE);
                    // An empty list hides the spinner and shows the "no data" warning in the else
                    // branch below.
                    if (daoReferredAddress.getData().getAddress_list().size() > 0) {
                        preferredLocValue.clear();
                        // The list is cleared before refilling, so a later lookup replaces the
                        // earlier rows instead of adding to them.
                        preferredLocValue.add(0, "Select preferred location");
                        for (int i = 0; i < daoReferredAddress.getData().getAddress_list().size(); i++) {
                            // Removing " ," tidies empty parts for display. For example, "1 High
                            // St, , , Town" shows as "1 High St, Town". The raw value is still
                            // kept in the response for the field split.
                            preferredLocValue.add(daoReferredAddress.getData().getAddress_list().get(i).getValue().replace(" ,", ""));
                        }
                        // The same layout is used for the closed spinner and its dropdown rows.
                        // Row 0 is drawn gray and reports itself as disabled, so it shows as a
                        // hint the user cannot pick.
                        ArrayAdapter<String> preferredLocationAdapter = new ArrayAdapter<String>(this, R.layout.adapter_custom_referred_location, preferredLocValue) {
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                TextView tv = (TextView) view;
                                if (position == 0) {
                                    // Set the hint text color gray
                                    tv.setTextColor(ContextCompat.getColor(EditAddress.this, android.R.color.darker_gray));
                                } else {
                                    tv.setTextColor(Color.BLACK);
                                }
                                return view;
                            }

                            @Override
                            public boolean isEnabled(int position) {
                                if (position == 0) {
                                    // Disable the first item from Spinner
                                    // First item will be use for hint
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        };
                        preferredLocationAdapter.setDropDownViewResource(R.layout.adapter_custom_referred_location);
                        spinnerPreferredLocation.setAdapter(preferredLocationAdapter);
                        // Setting the adapter makes the Spinner report position 0. That call only
                        // stores the hint text in selectedPreferredStr, because the fields are
                        // filled only when the index is greater than 0.
                        spinnerPreferredLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Records the display text of the chosen row. This includes the
                                // hint text when row 0 is reported.
                                selectedPreferredStr = (String) adapterView.getItemAtPosition(i);
                                if (i > 0) {

                                    // Fill the address fields from the comma-separated location value
                                    ((TextView) adapterView.getChildAt(0)).setTextColor(Color.BLACK);
                                    // Index i is shifted by one because position 0 of the spinner
                                    // is the hint, so spinner row 3 maps to address_list entry 2.
                                    // The raw value is split here, not the display text with " ,"
                                    // removed, so the fields keep their original parts. The value
                                    // must have at least seven comma-separated parts, empty trailing
                                    // ones included, or indexing split[6] throws
                                    // ArrayIndexOutOfBoundsException.
                                    String[] split = daoReferredAddress.getData().getAddress_list().get(i - 1).getValue().split(",", -1);
                                    etAddressLine1.setText(split[0].trim());
                                    etAddressLine2.setText(split[1].trim());
                                    etAddressLine3.setText(split[2].trim());
                                    etAddressLine4.setText(split[3].trim());
                                    etLocality.setText(split[4].trim());
                                    etCity.setText(split[5].trim());
                                    etCounty.setText(split[6].trim());
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } else {
                        // The spinner is hidden only when a successful reply has no addresses. The
                        // fields typed so far are left unchanged.
                        spinnerPreferredLocation.setVisibility(View.GONE);
                        warnText(getString(R.string.no_data_found));
                    }
                }
                break;

            // The reply's address_details hold the saved values. The postcode is read from
            // getPincode, and address_id is read from the data object itself.
            case "EDIT_ADDRESS":
                DAOEditAddress daoEditAddress = (DAOEditAddress) o;
                if (daoEditAddress.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Toast.makeText(this, daoEditAddress.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                    DAOEditAddress.Data data = daoEditAddress.getData();
                    // Updates the cached entry in place at the same index it was opened from, so
                    // the address list screen sees the change without fetching again. Both
                    // branches copy the same set of fields.
                    if (dataFrom.equalsIgnoreCase("PICKUP")) {
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setPostcode(data.getAddress_details().getPincode());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setMobile_number(data.getAddress_details().getMobile_number());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setLocality(data.getAddress_details().getLocality());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setLine_4(data.getAddress_details().getLine_4());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setLine_3(data.getAddress_details().getLine_3());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setLine_2(data.getAddress_details().getLine_2());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setLine_1(data.getAddress_details().getLine_1());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setLabel(data.getAddress_details().getLabel());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setCounty(data.getAddress_details().getCounty());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setContact_name(data.getAddress_details().getContact_name());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setCity(data.getAddress_details().getCity());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setAddress_id(data.getAddress_id());
                        Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setText_address(data.getAddress_details().getText_address());
                        // Any is_selected value other than "0" (in any case) is stored as "1", so
                        // the cached flag ends as either "0" or "1".
                        if (Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).getIs_selected().equalsIgnoreCase("0")) {
                            Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setIs_selected("0");
                        } else {
                            Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().get(position).setIs_selected("1");
                        }
                    } else {
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setPostcode(data.getAddress_details().getPincode());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setMobile_number(data.getAddress_details().getMobile_number());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setLocality(data.getAddress_details().getLocality());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setLine_4(data.getAddress_details().getLine_4());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setLine_3(data.getAddress_details().getLine_3());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setLine_2(data.getAddress_details().getLine_2());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setLine_1(data.getAddress_details().getLine_1());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setLabel(data.getAddress_details().getLabel());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setCounty(data.getAddress_details().getCounty());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setContact_name(data.getAddress_details().getContact_name());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setCity(data.getAddress_details().getCity());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setAddress_id(data.getAddress_id());
                        Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setText_address(data.getAddress_details().getText_address());
                        // The billing branch normalizes the flag the same way as the pickup
                        // branch.
                        if (Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).getIs_selected().equalsIgnoreCase("0")) {
                            Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setIs_selected("0");
                        } else {
                            Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().get(position).setIs_selected("1");
                        }
                    }
                    // The screen closes only after the cache has been written.
                    finish();
                } else {
                    // On a failure code the message is shown and the screen stays open, so the
                    // user can correct the form and try again.
                    Toast.makeText(this, daoEditAddress.getResponse().getResponse_message(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Failures dismiss the dialog at once instead of after the delay used in onSuccess, and they
     * show no message.
     */
    @Override
    public void onResponseFailure(Object o, boolean isRequest, String tag) {
        cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object o, boolean isRequest, String tag) {
        cProgressDialog.dismissDialog();
    }

    @Override
    public void getFragmentManagerInstance(final FragmentManager fm) {

    }

    /**
     * Only iv_showinfo and btn_update_address have cases below. Clicks from the other bound ids
     * match no case and do nothing here.
     */
    @OnClick({2131230969, 2131230972, 2131230968, R.id.iv_showinfo, R.id.btn_update_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_showinfo:
                if (toolTip.isShowing()) {
                    toolTip.dismiss();
                } else toolTip.show();
                break;
            case R.id.btn_update_address:
                // The checks run in order: label, postcode, first address line, network, then
                // mobile number. The first one that fails shows its warning and nothing is sent.
                if (selectedAddressTypeStr.isEmpty()) {
                    warnText(getString(R.string.err_address_type));
                } else if (etPostalCode.getText().toString().isEmpty()) {
                    warnText(getString(R.string.err_postal_code));
                } else if (etAddressLine1.getText().toString().isEmpty()) {
                    warnText(getString(R.string.err_address_line1));
                } else if (!CommonMethod.isNetworkConnected(EditAddress.this)) {
                    warnText(getString(R.string.err_internet_connection));
                } else {
                    // The mobile number must be present and must pass CommonMethod.isValidPhoneUK.
                    // The check runs on the text exactly as typed, before the cleanup applied when
                    // the request is built.
                    if (etMobileNoumber.getText().toString().isEmpty()) {
                        warnText("Please enter mobile number to continue");
                        return;
                    } else if (!etMobileNoumber.getText().toString().isEmpty() && !CommonMethod.isValidPhoneUK(etMobileNoumber.getText().toString())) {
                        warnText(getString(R.string.err_mobile_invaild));
                        return;
                    }
                    requestUpdate = new HashMap<>();
                    requestUpdate.put("api_key", Constants.API_KEY_VALUE);
                    requestUpdate.put("action", "update_address");
                    // Sends the id of whichever address was loaded. On the billing path with no
                    // billing extra, billing_address is null and this line throws.
                    if (pickup_address == null) {
                        requestUpdate.put("address_id", billing_address.getAddress_id());
                    } else {
                        requestUpdate.put("address_id", pickup_address.getAddress_id());
                    }
                    // Every field is sent as it currently reads, so fields the user left untouched
                    // still carry their loaded or lookup-filled values.
                    EditAddressRequest addressDetails = new EditAddressRequest();
                    addressDetails.setLine_1(etAddressLine1.getText().toString());
                    addressDetails.setLine_2(etAddressLine2.getText().toString());
                    addressDetails.setLine_3(etAddressLine3.getText().toString());
                    addressDetails.setLine_4(etAddressLine4.getText().toString());
                    addressDetails.setCity(etCity.getText().toString());
                    addressDetails.setLocality(etLocality.getText().toString());
                    addressDetails.setCounty(etCounty.getText().toString());
                    addressDetails.setLabel(selectedAddressTypeStr);
                    addressDetails.setContact_name(etName.getText().toString());
                    // Strips parentheses, whitespace and hyphens before sending. For example,
                    // "(07700) 900-123" becomes "07700900123".
                    addressDetails.setMobile_number(etMobileNoumber.getText().toString().trim().replaceAll("\\(|\\)|\\s+|-", ""));
                    addressDetails.setPincode(etPostalCode.getText().toString());
                    // The details go as a single JSON string under one form key, not as separate
                    // entries in the map.
                    requestUpdate.put("address_details", gson.toJson(addressDetails));
                    cProgressDialog.showDialog(EditAddress.this);
                    // The reply comes back to onSuccess with tag "EDIT_ADDRESS", and a successful
                    // update closes the screen from there.
                    RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).updateAddress(requestUpdate), "EDIT_ADDRESS", this, false);
                    break;
                }
        }
    }

    /**
     * The tooltip is anchored to ivShowinfo, sits above it, and closes when tapped. It shows the
     * mobile-number format hint.
     */
    public void showToolTip() {
        toolTip = new Tooltip.Builder(ivShowinfo).setText(R.string.err_valid_mobile_format).setGravity(Gravity.TOP).setBackgroundColor(getResources().getColor(R.color.clr_app_base_color)).setTextColor(getResources().getColor(android.R.color.white)).setTextAppearance(5).setTextStyle(R.style.TooltipTextAppearance).setTypeface(Typeface.DEFAULT).setDismissOnClick(true).build();

    }


    @Override
    public int ScreenTag() {
        return 1;
    }

    /**
     * Its body is empty. The update button is handled in onViewClicked(View).
     */
    @OnClick(R.id.btn_update_address)
    public void onViewClicked() {
    }

    /**
     * Dismisses the progress dialog so it is not left attached to an activity that has been
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cProgressDialog.dismissDialog();
    }
}
