/*
 * Abstract base screen that owns a shared toolbar and a content container; each subclass supplies
 * its own layout, title and toolbar mode. onCreate sets the base layout and looks up the toolbar
 * views. It then builds the shared helpers (progress dialog, two date formats, Gson), asks the
 * subclass for its mode through ScreenTag, and applies that mode with updateToolbar before wiring
 * the add and search icons. Subclasses call setContentView after super.onCreate, and the override
 * inflates their layout into the container rather than replacing the base layout. updateContent
 * shows fragments and stores the fragment manager, which onResume hands back through
 * getFragmentManagerInstance; starting, finishing and going back all apply paired slide
 * animations.
 */
package com.global.ironing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.global.ironing.custom.CustomFontTextView;
import com.global.ironing.util.CProgressDialog;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

/**
 * ScreenTag and Title are first read inside super.onCreate. A subclass therefore cannot base them
 * on fields it only sets later in its own onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    //screenTag===0 Active tool bar
    //screenTag===1 Back tool bar
    //screenTag===2 Add Back tool bar
    //screenTag===3 Search tool bar
    //screenTag===4 Back tool bar

    int screenTag;
    /**
     * Set through containerId for subclasses to read.
     */
    public int id;
    EditText editTextSearch;
    Button btnNext, btnBack;
    /**
     * Assigned by updateContent. It stays null until a fragment has been shown, which is what
     * onResume checks.
     */
    public FragmentManager aFragmentManager;
    public CProgressDialog cProgressDialog;
    /**
     * simpleDateFormat uses a year-month-day pattern and schedulingDateFormat a day-month-year
     * pattern, both with the default locale.
     */
    SimpleDateFormat simpleDateFormat, schedulingDateFormat;
    Gson gson;

    //Active tool bar views
    ImageView imgAppLogo, imgAddNewAddress, imgSearch;
    /*Custom Text view title for change the title of screen*/
    CustomFontTextView tvScreenTitle;
    Toolbar toolbar;
    LinearLayout view_stub;
    FrameLayout frameLayoutCollaspseSearch;
    ImageView imageViewClose;
    ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the window size fixed and shifts content so a focused field stays above
        // the keyboard. onResume sets the input mode again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The base layout goes through super because the override below inflates into view_stub,
        // which is still null at this point.
        super.setContentView(R.layout.activity_base);
        /* Initialize all the views in Base Activity*/
        view_stub = findViewById(R.id.view_stub);
        imgAppLogo = findViewById(R.id.iv_app_logo);
        imgAddNewAddress = findViewById(R.id.iv_add_new_address);
        tvScreenTitle = findViewById(R.id.cftv_title);
        imgSearch = findViewById(R.id.iv_search);
        toolbar = findViewById(R.id.toolbar);
        frameLayoutCollaspseSearch = findViewById(R.id.fl_collapse_search);
        imageViewClose = findViewById(R.id.iv_search_close);
        editTextSearch = findViewById(R.id.et_search);
        progressBar = findViewById(R.id.pb_progress_bar);
        cProgressDialog = new CProgressDialog();
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        schedulingDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        gson = new Gson();
        /*set tool bar*/
        if (getSupportActionBar() == null)
            setSupportActionBar(toolbar);
        /* get screen tag*/
        screenTag = ScreenTag();
        /* change toolbar based on screenTag*/
        updateToolbar();
        /* Add new address button click listener*/
        imgAddNewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClickEvent();
            }
        });
        /* Open search box click listener*/
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchBox();
            }
        });
    }


    /*openSearchBox method*/
    private void openSearchBox() {
        // Hides the logo, title, home arrow and both action icons so only the search field shows.
        // The title text is still refreshed so it is current when closeSearchBox shows it again.
        imgAppLogo.setVisibility(View.GONE);
        tvScreenTitle.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        imgAddNewAddress.setVisibility(View.GONE);
        tvScreenTitle.setText(Title());
        imgSearch.setVisibility(View.GONE);
        frameLayoutCollaspseSearch.setVisibility(View.VISIBLE);
    }

    /*closeSearchBox*/
    public void closeSearchBox() {
        // Returns the toolbar to back-arrow mode: the search field is hidden, the title and back
        // arrow are shown, and the search icon is visible again. updateToolbar also uses this for
        // mode 3.
        frameLayoutCollaspseSearch.setVisibility(View.GONE);
        imgAppLogo.setVisibility(View.GONE);
        tvScreenTitle.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imgAddNewAddress.setVisibility(View.GONE);
        tvScreenTitle.setText(Title());
        imgSearch.setVisibility(View.VISIBLE);

    }

    /* Update Toolbar based on screenTag*/
    public void updateToolbar() {
        // Each branch sets every element explicitly, so switching modes leaves nothing behind from
        // the previous one. Mode 0 shows logo and title without a back arrow, 1 and 4 show title
        // and back arrow, 2 adds the add-address icon, and 3 shows the search icon. Any other tag,
        // or a missing action bar, leaves the toolbar unchanged.
        if (getSupportActionBar() != null) {
            if (screenTag == 0) {
                toolbar.setVisibility(View.VISIBLE);
                imgAppLogo.setVisibility(View.VISIBLE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                imgAddNewAddress.setVisibility(View.GONE);
                tvScreenTitle.setText(Title());
                // INVISIBLE keeps the icon's layout space, whereas GONE, as in mode 2, frees it.
                imgSearch.setVisibility(View.INVISIBLE);
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
            } else if (screenTag == 1) {
                toolbar.setVisibility(View.VISIBLE);
                imgAppLogo.setVisibility(View.GONE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                imgAddNewAddress.setVisibility(View.GONE);
                tvScreenTitle.setText(Title());
                imgSearch.setVisibility(View.INVISIBLE);
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
            } else if (screenTag == 2) {
                toolbar.setVisibility(View.VISIBLE);
                imgAppLogo.setVisibility(View.GONE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                imgAddNewAddress.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                tvScreenTitle.setText(Title());
                imgSearch.setVisibility(View.GONE);
                frameLayoutCollaspseSearch.setVisibility(View.GONE);
            } else if (screenTag == 3) {
                toolbar.setVisibility(View.VISIBLE);
                // A search screen therefore starts with the search field collapsed.
                closeSearchBox();

            } else if (screenTag == 4) {
                toolbar.setVisibility(View.VISIBLE);
                imgAppLogo.setVisibility(View.GONE);
                tvScreenTitle.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                imgAddNewAddress.setVisibility(View.GONE);
                tvScreenTitle.setText(Title());
                imgSearch.setVisibility(View.INVISIBLE);
                frameLayoutCollaspseSearch.setVisibility(View.GONE);

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Each time the activity resumes, subclasses get back the manager saved by updateContent;
        // this is skipped if no fragment has been shown yet.
        if (aFragmentManager != null) {
            getFragmentManagerInstance(aFragmentManager);
        }
    }

    /**
     * Inflates the child layout into the base layout's content container, keeping the
     * base toolbar and the content view separate.
     */
    @Override
    public void setContentView(int layoutResID) {
        // view_stub is null until the base onCreate has looked it up, so calls made before that
        // point inflate nothing.
        if (view_stub != null) {
            LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflating against the container without attaching lets the view be added next with
            // explicit match-parent params. Those params replace the ones from the layout's root,
            // so the content fills the container.
            View stubView = li.inflate(layoutResID, view_stub, false);
            view_stub.addView(stubView, lp);
        }
    }

    /*
    * updateContent replaces or adds the fragment depending on the title
    */
    public void updateContent(Fragment aFragment,
                              String titles, Bundle data, int containerId, FloatingActionButton floatingActionButton) {
        try {
            // titles must not be null because it is compared below. Any exception in this block is
            // only printed, and the fragment is then not shown.
            Log.e("TAG Screen name", titles);
            // Stored so onResume can pass it back to the subclass.
            aFragmentManager = getSupportFragmentManager();
            FragmentTransaction t = aFragmentManager.beginTransaction();
            // The first pair animates forward navigation; the second pair runs when the back stack
            // pops.
            t.setCustomAnimations(R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
            );
            if (data != null) {
                aFragment.setArguments(data);
            }
            // The two titles matched here, ignoring case, replace whatever is in the container and
            // are not pushed. Any other title is added on top, tagged with its title, and pushed
            // under that name so Back removes it.
            if (titles.equalsIgnoreCase("MY ORDERS")) {
                t.replace(containerId, aFragment, null);
            } else if (titles.equalsIgnoreCase("MY PROFILE")) {
                t.replace(containerId, aFragment, null);
            } else {
                t.addToBackStack(titles);
                t.add(containerId, aFragment, titles);
            }
            // Allowing state loss lets the change go through even after the activity has saved its
            // state; in that case the change is not restored if the activity is recreated.
            t.commitAllowingStateLoss();
            Log.i("TAG", "FRAGMENT_COUNT" + aFragmentManager.getFragments().size());
            if (floatingActionButton != null)
                floatingActionButton.setVisibility(View.VISIBLE);
        }catch (StackOverflowError | Exception e) {
            e.printStackTrace();
        }
    }


    public void warningAlert(Context context, String description) {

    }

    /*ScreenTag method return in each toolbar status
      Based on status toolbar updated respectivelly*/
    public abstract int ScreenTag();

    /* btnClickEvent method, it is used for config toolbar right side button click events*/
    public abstract void btnClickEvent();

    /*getFragmentManagerInstance receives the saved fragment manager when the activity resumes*/
    public abstract void getFragmentManagerInstance(FragmentManager aFragmentManager);

    /*Toolbar title method*/
    public abstract String Title();

    /*warnText method used for show the popo-up message*/
    public void warnText(String message) {
        // Not cancelable, so the dialog closes only through its OK button.
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /*OnOptionsItemSelected for return the respective method based on item id*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow arrives as android.R.id.home. The subclass decides what it does,
        // and super still runs afterwards.
        if (item.getItemId() == android.R.id.home)

            homeClickEvents();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs when the toolbar back arrow is tapped; ChangePassword, for example, finishes.
     */
    public abstract void homeClickEvents();

    /**
     * Changes the toolbar mode after creation. Any search text is cleared first so the new mode
     * does not start with an old query.
     */
    public void updateToolbarItems(int screenTag) {
        editTextSearch.getText().clear();
        this.screenTag = screenTag;
        updateToolbar();
    }

    /**
     * Shows the inline progress bar from the base layout, which is separate from cProgressDialog.
     */
    public void showDialog() {
        progressBar.setVisibility(View.VISIBLE);

    }


    public void dismissDialog() {
        progressBar.setVisibility(View.GONE);

    }

    public void containerId(int id) {
        this.id = id;
    }

    /**
     * Forward slide, applied after every startActivity through the override below.
     */
    protected void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    protected void overridePendingTransitionExit() {
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * overridePendingTransition takes effect only right after finish or startActivity, which is
     * why each override calls it after super.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransitionExit();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransitionEnter();
    }

    @Override
    public void onBackPressed() {
        // The exit slide is requested whether Back pops a fragment or closes the activity.
        super.onBackPressed();
        overridePendingTransitionExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
