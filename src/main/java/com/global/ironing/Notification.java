package com.global.ironing;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.global.ironing.adapter.NotificationAdapter;
import com.global.ironing.model.DAONotification;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;

/**
 * Loads the user's notifications once, in onCreate, and shows them in a list.
 */
public class Notification extends BaseActivity implements RetrofitHandler.RetrofitResHandler {

  /*Class*/
  NotificationAdapter notificationAdapter;

  /*Custom UI Component*/
  @BindView(R.id.rcv_notification)
  RecyclerView rcvNotification;
  @BindView(R.id.srl_refresh_view)
  SwipeRefreshLayout srlRefreshView;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification);
    ButterKnife.bind(this);
    ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
    // The request is sent only when the device is online and a user id is stored in the session.
    // Otherwise no dialog is shown and the list stays empty.
    if (CommonMethod.isNetworkConnected(Notification.this) &&
        !SessionHandler.getInstance().get(Notification.this, Constants.USER_ID).isEmpty()) {
      cProgressDialog.showDialog(Notification.this);
      // The tag "NOTIFICATION" comes back to the callbacks below. onSuccess casts every result to
      // DAONotification without checking the tag.
      RetrofitHandler.executeRetrofit(Notification.this,
          apiInterface.getNotificationList(Constants.API_KEY_VALUE,
              SessionHandler.getInstance().get(Notification.this, Constants.USER_ID)),
          "NOTIFICATION", Notification.this, false);
    }


  }


  /**
   * Title String.
   *
   * @return the String
   */
  @Override
  public String Title() {
    return getString(R.string.txt_notification);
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
    return 1;
  }

  /**
   * On success.
   *
   * @param result   the result
   * @param isLoadMore the is load more
   * @param tag_name the tag name
   */
  @Override
  public void onSuccess(Object result, boolean isLoadMore, String tag_name) {
    cProgressDialog.dismissDialog();

    DAONotification daoNotification = (DAONotification) result;
    // Response code "1" means success. Any other code shows the server's message instead of a
    // list.
    if (daoNotification.getResponse().getResponse_code().equalsIgnoreCase("1")) {
      notificationAdapter = new NotificationAdapter(Notification.this, daoNotification.getData());
      rcvNotification.setLayoutManager(new LinearLayoutManager(Notification.this));
      rcvNotification.setHasFixedSize(true);
      rcvNotification.setAdapter(notificationAdapter);
    } else {
      warnText(daoNotification.getResponse().getResponse_message());
    }
  }

  /**
   * On response failure.
   *
   * @param result   the result
   * @param isLoadMore the is load more
   * @param tag_name the tag name
   */
  @Override
  public void onResponseFailure(Object result, boolean isLoadMore, String tag_name) {
    // This screen only dismisses the dialog on failure and shows nothing itself.
    cProgressDialog.dismissDialog();
  }

  /**
   * On request failure.
   *
   * @param result   the result
   * @param isLoadMore the is load more
   * @param tag_name the tag name
   */
  @Override
  public void onRequestFailure(Object result, boolean isLoadMore, String tag_name) {
    cProgressDialog.dismissDialog();
  }
}
