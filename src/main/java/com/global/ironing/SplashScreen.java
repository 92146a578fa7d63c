/*
 * Shows an animated launch screen while it preloads shared data, then decides whether the user
 * must update the app before moving on to the intro or main screen. Every network result comes
 * back through onSuccess and is told apart by its tag string. Banner offers are always fetched,
 * and notification interests are fetched only when no user id is stored in the session. Two
 * seconds after start an update check runs. Its answer either fetches group types straight away or
 * shows an update dialog first. The group-type response stores its data in Constants and picks the
 * next activity. Failure callbacks take no action.
 */
package com.global.ironing;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.global.ironing.model.DAOCheckUpdate;
import com.global.ironing.model.DAOGroupType;
import com.global.ironing.model.DAOOffer;
import com.global.ironing.model.DAOPusher;
import com.global.ironing.network.ApiClient;
import com.global.ironing.network.ApiInterface;
import com.global.ironing.network.RetrofitHandler;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.google.gson.Gson;
import com.pusher.pushnotifications.PushNotifications;

import java.util.HashSet;

import retrofit2.Call;

public class SplashScreen extends AppCompatActivity implements RetrofitHandler.RetrofitResHandler {

    /**
     * Created on the main thread, so the delayed update check runs there, and onDestroy uses it to
     * cancel that check.
     */
    Handler handler;
    ImageView imageView;
    /**
     * Stays empty if the package lookup in checkAppUpdate fails, and that empty value is then sent
     * to the server.
     */
    String version = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        handler = new Handler();

        //------------get groupType and offer-------
        imageView = findViewById(R.id.animation);
        Glide.with(SplashScreen.this).asGif().load(R.raw.ic_washing_machine).into(imageView);
        // Started without waiting; its result only fills Constants.DASHBOARD_BANNER_OFFER_LISTS
        // and does not block navigation.
        new dashboardBannerOffers().execute();
        if (TextUtils.isEmpty(SessionHandler.getInstance().get(this, Constants.USER_ID)))
            new pusherSubscribtion().execute();

        //****************Hash keys*********
        CommonMethod.generateKeyHashFromCode(SplashScreen.this);

        // The handler was created on the main thread, so checkAppUpdate runs there 2000 ms after
        // creation, unless the splash is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAppUpdate();
            }
        }, 2000);


    }


    @Override
    public void onSuccess(Object response, boolean isLoadMore, String tag) {
        // The tag passed to each executeRetrofit call selects the branch, so a new request needs a
        // matching case here or its result is ignored.
        switch (tag) {
            case "SPLASH_SCREEN":
                // Stored globally before navigating so that the next activity can read the group
                // types without refetching them.
                Constants.GROUP_TYPE_ARRAY = (DAOGroupType) response;
                // The stored flag chooses the destination: true goes to MainActivity, false or
                // unset goes to IntroPage, and the splash finishes in both cases.
                if (SessionHandler.getInstance().getBoolean(this, Constants.FirstTimeLaunch)) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, IntroPage.class));
                    finish();
                }
                break;

            case "DASHBOARD_BANNER_OFFER":
                DAOOffer daoOffer = (DAOOffer) response;
                if (daoOffer.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    Constants.DASHBOARD_BANNER_OFFER_LISTS = daoOffer.getData().getOffer_details();
                } else {
                    Constants.DASHBOARD_BANNER_OFFER_LISTS = daoOffer.getData().getOffer_details();
                }
                break;

            case "PUSHER_SUBSCRIBE":
                DAOPusher daoPusher = (DAOPusher) response;
                if (daoPusher.getResponse().getResponse_code().equalsIgnoreCase("1")) {
                    // Interests are subscribed only when the response code is "1"; the list is
                    // wrapped in a HashSet, so duplicate entries collapse to one subscription.
                    PushNotifications.start(this, getString(R.string.pusherBeamInstanceID));
                    PushNotifications.setSubscriptions(new HashSet<>(daoPusher.getData().getNotification_interest_list()));
                    Log.i("TAG_PUSH_NOTIFI_SPLASH", new Gson().toJson(daoPusher.getData().getNotification_interest_list()));
                }
                break;
            // Update type "0" continues straight to getGroups, while "1" and "2" show the dialog
            // and defer getGroups to its Later button; any other value leads nowhere.
            case "CHECK_UPDATE":
                DAOCheckUpdate data = (DAOCheckUpdate) response;
                if (data.getData().getUpdateType().equalsIgnoreCase("0")) {
                    getGroups();
                } else if (data.getData().getUpdateType().equalsIgnoreCase("1")) {
                    updateAvailableDialog(Integer.parseInt(data.getData().getUpdateType()));
                } else if (data.getData().getUpdateType().equalsIgnoreCase("2")) {
                    updateAvailableDialog(Integer.parseInt(data.getData().getUpdateType()));
                }
                break;

        }
    }


    @Override
    public void onResponseFailure(Object errorData, boolean isLoadMore, String tag) {

    }

    @Override
    public void onRequestFailure(Object errorData, boolean isLoadMore, String tag) {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending checkAppUpdate so that it cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }


    //check newversion
    public void checkAppUpdate() {
        try {
            // versionName is the installed app's version string read from the package manager; on
            // NameNotFoundException the field keeps its previous value.
            version = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Call<DAOCheckUpdate> call = ApiClient.getClient().create(ApiInterface.class).getAppUpdate(Constants.API_KEY_VALUE, "1", "0", version);
        RetrofitHandler.executeRetrofit(SplashScreen.this, call, "CHECK_UPDATE", SplashScreen.this, false);
    }


    /**
     * Type 1 makes the Later button visible and labels the main button "Update Now". Any other
     * value, 2 in practice, keeps the layout's default for Later and labels the main button "Force
     * Update".
     */
    public void updateAvailableDialog(int checkupdatetype) {

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_custom_update_dialog);
        // Not cancelable, so back presses and outside taps cannot close it; only the Later button
        // dismisses it.
        dialog.setCancelable(false);

        Button btnUpdate = dialog.findViewById(R.id.CU_bt_update_now);
        Button btnLater = dialog.findViewById(R.id.CU_bt_update_later);

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = getPackageName();
                try {
                    // Tries the Play Store app first, and if no activity handles the market URI,
                    // falls back to the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the groups before dismissing, so the screen moves on only through the
                // SPLASH_SCREEN response.
                getGroups();
                dialog.dismiss();
            }
        });
        if (checkupdatetype == 1) {
            int height1 = getResources().getDisplayMetrics().heightPixels;
            btnLater.setVisibility(View.VISIBLE);
            btnUpdate.setText("Update Now");
        } else {
            btnUpdate.setText("Force Update");
        }
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }


    /**
     * Hands the request to RetrofitHandler from a background thread; the result reaches onSuccess
     * under the PUSHER_SUBSCRIBE tag and the task itself returns nothing.
     */
    private class pusherSubscribtion extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            Call<DAOPusher> call = ApiClient.getClient().create(ApiInterface.class).getPusherSubscribe(Constants.API_KEY_VALUE, null);
            RetrofitHandler.executeRetrofit(SplashScreen.this, call, "PUSHER_SUBSCRIBE", SplashScreen.this, false);
            return null;
        }
    }

    private class dashboardBannerOffers extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            Call<DAOOffer> call = ApiClient.getClient().create(ApiInterface.class).getOffers(Constants.API_KEY_VALUE);
            RetrofitHandler.executeRetrofit(SplashScreen.this, call, "DASHBOARD_BANNER_OFFER", SplashScreen.this, false);
            return null;
        }
    }

    //get groups
    private void getGroups() {
        // Without a connection only a toast is shown and no request is made, so the splash stays
        // on screen.
        if (CommonMethod.isNetworkConnected(this)) {
            Call<DAOGroupType> call = ApiClient.getClient().create(ApiInterface.class).getGroups(Constants.API_KEY_VALUE);
            RetrofitHandler.executeRetrofit(SplashScreen.this, call, "SPLASH_SCREEN", SplashScreen.this, false);
        } else {
            Toast.makeText(SplashScreen.this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }
    }


}
