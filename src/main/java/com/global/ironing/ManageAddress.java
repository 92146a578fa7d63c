/*
 * Shows either the saved pickup addresses or the saved billing addresses in a vertical list. The
 * "address_type" extra read in onCreate decides which list. Each time the screen resumes, it
 * rebuilds the list from the shared Constants.daoFetchedAddress, so coming back to this screen
 * redraws from whatever that object holds then. A "USERADDRESS" network response builds the list
 * the same way, but from the response. The action button opens AddNewAddress for the same type,
 * and every network callback closes the shared progress dialog first.
 */
package com.global.ironing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.global.ironing.adapter.ManageAddressAdapter;
import com.global.ironing.model.DAOAddNewAddress;
import com.global.ironing.model.DAOUserGetAddress;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.Constants;

public class ManageAddress extends BaseActivity implements RetrofitHandler.RetrofitResHandler {

  /*String data*/
  String addressType;


  /*class*/
  DAOAddNewAddress.Data data;
  /**
   * Replaced on every resume or matching response. It is built with only one real list, pickup or
   * billing, and null in the other slot.
   */
  ManageAddressAdapter manageAddressAdapter;


  /*Custom UI Component*/
  @BindView(R.id.rcv_list_user_address)
  RecyclerView rcvListUserAddress;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_manage_address);
    ButterKnife.bind(this);
    // Read only once. It must not be null, because onResume and onSuccess call equalsIgnoreCase on
    // it, and a missing extra would throw NullPointerException there.
    addressType = getIntent().getStringExtra("address_type");
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The match is case-insensitive and needs at least one pickup entry.
    // Constants.daoFetchedAddress and its nested data and address list must already be filled
    // before this screen resumes, or this chain throws.
    if (addressType.equalsIgnoreCase("pickup_address")&&Constants.daoFetchedAddress.getData().getAddress_list().getPickup_address().size()>0){
      manageAddressAdapter = new ManageAddressAdapter(ManageAddress.this,Constants.daoFetchedAddress.getData().
          getAddress_list().getPickup_address(), null);
      rcvListUserAddress.setAdapter(manageAddressAdapter);
      // Tells RecyclerView that changes to the adapter's items do not change the list's own size,
      // so it can skip a relayout.
      rcvListUserAddress.setHasFixedSize(true);
      rcvListUserAddress.setLayoutManager(new LinearLayoutManager(ManageAddress.this));
    } else if (addressType.equalsIgnoreCase("billing_address")&&Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address().size()>0){
      // Billing branch: the adapter gets null for the pickup slot and the billing list for the
      // second slot.
      manageAddressAdapter = new ManageAddressAdapter(ManageAddress.this,null,
          Constants.daoFetchedAddress.getData().getAddress_list().getBilling_address());
      rcvListUserAddress.setAdapter(manageAddressAdapter);
      rcvListUserAddress.setHasFixedSize(true);
      rcvListUserAddress.setLayoutManager(new LinearLayoutManager(ManageAddress.this));
    }else {
      // Reached when the type matches neither value or when the matching list is empty. For
      // example, "pickup_address" with zero pickups shows the no-data warning and never falls
      // through to billing.
      warnText(getString(R.string.no_data_found));
    }
  }

  /**
   * Title String.
   *
   * @return the String
   */
  @Override
  public String Title() {
    return getString(R.string.txt_manage_addr);
  }

  /**
   * Gets fragment manager instance.
   *
   * @param instance the instance
   */
  @Override
  public void getFragmentManagerInstance(FragmentManager instance) {

  }

  /**
   * Button click event.
   */
  @Override
  public void btnClickEvent() {
    Intent addNewAddress = new Intent(ManageAddress.this,AddNewAddress.class);
    // "data_from" passes the same type on, so the add screen knows which kind it is adding. On
    // return, onResume rebuilds the list.
    addNewAddress.putExtra("data_from",addressType);
    startActivity(addNewAddress);
  }

  /**
   * Home click.
   */
  @Override
  public void homeClickEvents() {
    finish();
  }

  /**
   * Screen tag.
   *
   * @return the int
   */
  @Override
  public int ScreenTag() {
    return 2;
  }

  /**
   * On success.
   *
   * @param result   the result
   * @param isArray  the is array
   * @param tag_name the tag name
   */
  @Override
  public void onSuccess(Object result, boolean isArray, String tag_name) {
    // Closed before the response is read, so the dialog goes away even when the no-data warning
    // follows.
    cProgressDialog.dismissDialog();

    switch (tag_name) {
      // The only tag handled. Any other tag only closes the dialog.
      case "USERADDRESS":
        DAOUserGetAddress daoFetchedAddr = (DAOUserGetAddress) result;

        if (addressType.equalsIgnoreCase("pickup_address")&&daoFetchedAddr.getData().getAddress_list().getPickup_address().size()>0){
          manageAddressAdapter = new ManageAddressAdapter(ManageAddress.this,daoFetchedAddr.getData().
              getAddress_list().getPickup_address(), null);
          rcvListUserAddress.setAdapter(manageAddressAdapter);
          rcvListUserAddress.setHasFixedSize(true);
          rcvListUserAddress.setLayoutManager(new LinearLayoutManager(ManageAddress.this));
        } else if (daoFetchedAddr.getData().getAddress_list().getBilling_address().size()>0){
          manageAddressAdapter = new ManageAddressAdapter(ManageAddress.this,null,
              daoFetchedAddr.getData().getAddress_list().getBilling_address());
          rcvListUserAddress.setAdapter(manageAddressAdapter);
          rcvListUserAddress.setHasFixedSize(true);
          rcvListUserAddress.setLayoutManager(new LinearLayoutManager(ManageAddress.this));
        }else {
          warnText(getString(R.string.no_data_found));
        }
        break;
    }
  }

  /**
   * On response failure.
   *
   * @param result   the result
   * @param isArray  the is array
   * @param tag_name the tag name
   */
  @Override
  public void onResponseFailure(Object result, boolean isArray, String tag_name) {
    // Only the dialog is closed. Whatever list is showing stays as it is.
    cProgressDialog.dismissDialog();
  }

  /**
   * On request failure.
   *
   * @param result   the result
   * @param isArray  the is array
   * @param tag_name the tag name
   */
  @Override
  public void onRequestFailure(Object result, boolean isArray, String tag_name) {
    cProgressDialog.dismissDialog();
  }
}
