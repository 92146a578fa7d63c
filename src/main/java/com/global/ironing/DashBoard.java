/*
 * Fills the service radio group from the group list held in Constants and keeps Constants.GROUP_ID
 * set to the tag of the checked button. The postcode button starts a chain of two requests:
 * GETADDRESS checks the postcode, and only on success does WEAR_COLLECTIONS fetch the catalogue
 * for that postcode and GROUP_ID. The progress dialog shown on the click stays up across both
 * calls. It is dismissed on the second reply, on a rejected postcode or in either failure
 * callback. The postcode field carries the value from the click to the reply. The catalogue reply
 * writes shop values into MainActivity and Constants before WearCollections is swapped in.
 */
package com.global.ironing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.global.ironing.adapter.ImagePagerAdapter;
import com.global.ironing.custom.CustomFontButton;
import com.global.ironing.custom.CustomFontEditText;
import com.global.ironing.model.DAOGetAddress;
import com.global.ironing.model.DAOGroupType;
import com.global.ironing.model.DAOWears;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Home tab: offer banners, the service choice and the postcode check that opens the catalogue.
 */
public class DashBoard extends Fragment implements RetrofitHandler.RetrofitResHandler {
    ViewPager vpOffers;
    RadioGroup rgServices;
    CustomFontEditText cetPostcode;
    CustomFontButton btnCheckPostcode;
    /**
     * Set on each click and read in onSuccess to save it and send it on; a second click before the
     * reply replaces it.
     */
    private String postcode;

    public DashBoard() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dash_board, container, false);
        vpOffers = view.findViewById(R.id.vp_offers);
        rgServices = view.findViewById(R.id.rg_services);
        cetPostcode = view.findViewById(R.id.cet_postcode);
        btnCheckPostcode = view.findViewById(R.id.btn_check_postcode);
        vpOffers.setAdapter(new ImagePagerAdapter(getActivity(), Constants.DASHBOARD_BANNER_OFFER_LISTS));
        // Prefills the field with the postcode stored under DC_PINCODE, which onSuccess writes
        // once the address check passes.
        cetPostcode.setText(SessionHandler.getInstance().get(getActivity(), Constants.DC_PINCODE));

        // Each service is a radio button tagged with its group id; the first one starts checked.
        rgServices.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Constants.GROUP_ID = (String) group.findViewById(checkedId).getTag();
            }
        });
        // The listener is already set, so checking the first button below fires it and sets
        // GROUP_ID. With an empty group list nothing is checked and GROUP_ID keeps whatever value
        // it had before.
        for (DAOGroupType.Group group : Constants.GROUP_TYPE_ARRAY.getData().getGroups()) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setText(group.getGroup_name());
            radioButton.setTag(group.getGroup_id());
            rgServices.addView(radioButton);
        }
        if (rgServices.getChildCount() > 0) {
            rgServices.check(rgServices.getChildAt(0).getId());
        }

        btnCheckPostcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a postcode of only spaces counts as empty.
                postcode = cetPostcode.getText().toString().trim();
                if (postcode.isEmpty()) {
                    ((BaseActivity) getActivity()).warnText(getString(R.string.err_postal_code));
                } else {
                    ((BaseActivity) getActivity()).cProgressDialog.showDialog(getActivity());
                    // The address lookup sends ADDRESS_API_KEY, not the API_KEY_VALUE that the
                    // catalogue request uses.
                    Call<DAOGetAddress> getAddress = ApiClient.getClient().create(ApiInterface.class).getAddress(postcode, Constants.ADDRESS_API_KEY);
                    RetrofitHandler.executeRetrofit(getActivity(), getAddress, "GETADDRESS", DashBoard.this, false);
                }
            }
        });
        return view;
    }

    /**
     * A known postcode is saved and the catalogue for it and the chosen service is loaded. The
     * catalogue response sets the shop values checkout reads, then WearCollections opens.
     */
    @Override
    public void onSuccess(Object response, boolean isFor, String requestTag) {
        switch (requestTag) {
            case "GETADDRESS": {
                DAOGetAddress daoGetAddress = (DAOGetAddress) response;
                if (daoGetAddress.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    // Saved only after the address service accepts it, so a rejected postcode is
                    // not stored here.
                    SessionHandler.getInstance().save(getActivity(), Constants.DC_PINCODE, postcode);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("api_key", Constants.API_KEY_VALUE);
                    map.put("pin_code", postcode);
                    // GROUP_ID is read when the address reply arrives, so a service change made
                    // while the check runs is the one that gets sent.
                    map.put("service_id", Constants.GROUP_ID);
                    Call<DAOWears> getWears = ApiClient.getClient().create(ApiInterface.class).getWears(map);
                    RetrofitHandler.executeRetrofit(getActivity(), getWears, "WEAR_COLLECTIONS", this, false);
                } else {
                    ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
                    ((BaseActivity) getActivity()).warnText(daoGetAddress.getResponse().getResponse_message());
                }
                break;
            }
            case "WEAR_COLLECTIONS": {
                ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
                DAOWears daoWears = (DAOWears) response;
                if (daoWears.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.MinimumOrderValue = daoWears.getData().getShop().getMinimum_order_value();
                    mainActivity.VAT_PERCENTAGE = daoWears.getData().getShop().getVat_percentage();
                    Constants.offer_details = daoWears.getData().getOffer_details();
                    mainActivity.tabs.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    // The whole catalogue reply is handed to WearCollections as a parcelable,
                    // under the same tag it was requested with.
                    bundle.putParcelable("WEAR_COLLECTIONS", daoWears);
                    mainActivity.updateContent(new WearCollections(), "WEAR_COLLECTIONS", bundle, mainActivity.containerId(), null);
                } else {
                    ((BaseActivity) getActivity()).warnText(daoWears.getResponse().getResponse_message());
                }
                break;
            }
        }
    }

    /**
     * Either failure only dismisses the dialog; postcode and GROUP_ID keep their values, so a new
     * click runs the whole chain again.
     */
    @Override
    public void onResponseFailure(Object response, boolean isFor, String requestTag) {
        ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
    }

    @Override
    public void onRequestFailure(Object response, boolean isFor, String requestTag) {
        ((BaseActivity) getActivity()).cProgressDialog.dismissDialog();
    }
}
