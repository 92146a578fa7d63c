/*
 * Runs the ordering screen. Bottom tabs switch between a dashboard, order history and profile, and
 * one shared continue button moves a cart through clothing selection, the cart list, order
 * placement and payment, depending on which fragment is in the container. The cart state is kept
 * in static fields of Constants: item count, total amount, offer list and navigation flags. This
 * activity and the fragments both read and reset those fields. Back navigation reads the name of
 * the top back-stack entry to restore the toolbar before popping. A live chat window is attached
 * at creation and keeps an unread-message badge.
 */
package com.global.ironing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.global.ironing.adapter.WearOrderSummaryAdapter;
import com.global.ironing.fragment.MyProfile;
import com.global.ironing.fragment.OrderHistory;
import com.global.ironing.model.DAOWearCollections;
import com.global.ironing.model.DAOWearOrderSummary;
import com.global.ironing.model.WearsData;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.global.ironing.util.SessionHandler;
import com.livechatinc.inappchat.ChatWindowView;
import com.livechatinc.inappchat.models.NewMessageModel;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Activity whose behaviour branches on the concrete fragment type in the container
 * (WearCollections, OrderCollections, PlaceOrder, Payment). The continue button, the price labels
 * and back navigation all rely on that type check.
 */
@SuppressLint("Registered")
public class MainActivity<T> extends BaseActivity implements ChatWindowView.ChatWindowEventsListener {
    /**
     * Category names already emitted into the summary dialog. It is cleared on each open, so a
     * category appears at most once per dialog even if it is selected twice in the list.
     */
    ArrayList<String> wearNames = new ArrayList<>();
    /**
     * Rows for the summary dialog, reused across openings. They are cleared before each rebuild,
     * so the adapter built from them reflects only the latest cart.
     */
    List<DAOWearOrderSummary> daoWearOrderSummaries = new ArrayList<>();

    /**
     * The summary dialog currently or last shown. The close icon's listener reads this field, so
     * it refers to whichever dialog was created most recently.
     */
    Dialog dialog;
    ViewPager viewpager;
    TabLayout.Tab tab;
    TabLayout tabs;
    /**
     * Returned by ScreenTag() for the base activity. It stays 0 here unless other code assigns it.
     */
    public int TITLE_BAR_INT = 0;
    @BindView(R.id.title_price)
    public TextView titlePrice;
    @BindView(R.id.total_price)
    public TextView totalPrice;
    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.fab_chat)
    public FloatingActionButton fabChat;
    @BindView(R.id.iv_count)
    public TextView ivCount;
    @BindView(R.id.ll_bottom_continue)
    public LinearLayout llBottomContinue;
    /**
     * Lowest total that lets the cart advance to PlaceOrder. It is parsed with Double.parseDouble
     * on every continue press from OrderCollections, so it must hold a parsable number by then or
     * that press throws.
     */
    public String MinimumOrderValue = "";
    public T VAT_PERCENTAGE;

    public FrameLayout frameLayout;
    private ChatWindowView chatWindow;
    Handler handler;
    @BindView(R.id.chat_badge)
    TextView chatBadgeTv;
    /**
     * Count of chat messages that arrived while the chat window was hidden. It is shown in
     * chatBadgeTv and reset to 0 once the window becomes visible.
     */
    private int badgeCounter;

    /**
     * Builds the view, binds the views, attaches chat, creates the three tabs and opens the first
     * screen. The first screen is the dashboard, or the order-history tab when returning from a
     * profile edit.
     */
    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // Creates the chat window early, because onBackPressed and onActivityResult call it
        // without a null check.
        initChatWindow();
        handler = new Handler();
        tabs = findViewById(R.id.tabs);
        frameLayout = findViewById(R.id.container);
        //Adding Icons to Tab:
        tabs.addTab(tabs.newTab().setIcon(R.drawable.home_with_filled), true);
        tabs.addTab(tabs.newTab().setIcon(R.drawable.icon_my_orders));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.icon_menu_account));
        // Replaces each tab's icon with the custom_tab layout, so it must run after all three
        // addTab calls. The first tab was added already selected and before the listener below
        // existed, so no selection callback fires for it.
        setupTabIcons();

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // on tab selected
                // show respected fragment view
                int currentTabSelected = tab.getPosition();
                setCurrentTabFragment(currentTabSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // A one-shot flag: it is cleared first so later launches start on the dashboard. Selecting
        // tab 1 happens after the listener is registered, so the listener calls
        // setCurrentTabFragment(1) and the dashboard branch below is skipped.
        if (Constants.isFromProfileEdit) {
            Constants.isFromProfileEdit = false;
            tab = tabs.getTabAt(1);
            tab.select();
        } else {
            setCurrentTabFragment(0);
        }

        // Tapping the price label opens the cart summary only while WearCollections is showing and
        // at least one item is counted. On any other fragment the tap does nothing.
        titlePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment currentFragment = aFragmentManager.findFragmentById(containerId());
                if (currentFragment instanceof WearCollections) {
                    Constants.MODULE_FROM_PAYMENT = false;
                    if (Constants.totalCount >= 1) {
                        callOrderSummary((WearCollections) currentFragment);
                    } else {
                        warnText(getString(R.string.no_cart_item));
                    }
                }
            }
        });

        // Same behaviour as the title label, so either part of the price header opens the summary.
        totalPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment currentFragment = aFragmentManager.findFragmentById(containerId());
                if (currentFragment instanceof WearCollections) {
                    Constants.MODULE_FROM_PAYMENT = false;
                    if (Constants.totalCount >= 1) {
                        callOrderSummary((WearCollections) currentFragment);
                    } else {
                        warnText(getString(R.string.no_cart_item));
                    }
                }
            }
        });

        // Closes the search box and, when text was typed, clears it and resets the adapter filter
        // to show every item. This expects a WearCollections fragment in the container, because
        // the cast has no type check.
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSearchBox();
                if (!editTextSearch.getText().toString().isEmpty()) {
                    editTextSearch.getText().clear();
                    ((WearCollections) Objects.requireNonNull(
                            aFragmentManager.findFragmentById(containerId())))
                            .listAdapter.filterData("");
                }
            }
        });
        // The single continue button acts as a step forward whose meaning depends on the fragment
        // in the container. WearCollections opens OrderCollections, OrderCollections opens
        // PlaceOrder when the minimum is met, and PlaceOrder and Payment delegate to their own
        // click handlers. With no fragment in the container the press is ignored.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment currentFragment = aFragmentManager.findFragmentById(containerId());
                if (currentFragment == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The search is reset, or the box closed, before merging selections. This restores
                // the adapter list from any filter before it is scanned.
                if (currentFragment instanceof WearCollections) {
                    try {
                        if (!editTextSearch.getText().toString().isEmpty()) {
                            editTextSearch.getText().clear();
                            ((WearCollections) currentFragment).
                                    listAdapter.filterData("");
                        } else {
                            closeSearchBox();
                        }
                        CommonMethod.hideSoftKeyboard(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Collapses every expandable group, so the list is folded when the user
                    // returns to this screen.
                    try {
                        for (int groupPosition = 0; groupPosition <
                                ((WearCollections) currentFragment).listAdapter.getGroupCount(); groupPosition++) {
                            ((WearCollections) currentFragment).explvWears.collapseGroup(groupPosition);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Constants.MODULE_FROM_PAYMENT = false;
                    // The merge and navigation run only with at least one counted item; otherwise
                    // a warning is shown and the screen stays.
                    if (Constants.totalCount >= 1) {
                        // copy the selections made in the adapter back into the fragment's list
                        for (int i = 0; i < ((WearCollections) currentFragment).daoWearCollectionsArrayList.size(); i++) {
                            for (int j = 0; j < ((WearCollections) currentFragment)
                                    .listAdapter.daoWearCollectionsArrayList.size(); j++) {
                                if (((WearCollections) currentFragment).listAdapter.daoWearCollectionsArrayList.
                                        get(j).isSelected()) {
                                    // Matching is by wear name, ignoring case. For example, a
                                    // fragment entry "Shirts" matched by a selected adapter entry
                                    // "SHIRTS" becomes selected and takes the adapter's id, name
                                    // and wear list, and is tagged "HEADER".
                                    if (((WearCollections) currentFragment)
                                            .daoWearCollectionsArrayList.get(i).getWearName()
                                            .equalsIgnoreCase(((WearCollections) currentFragment).listAdapter.daoWearCollectionsArrayList.get(j).getWearName())) {
                                        ((WearCollections) currentFragment).daoWearCollectionsArrayList.
                                                get(i).setSelected(true);
                                        ((WearCollections) currentFragment).daoWearCollectionsArrayList.
                                                get(i).setWearId(((WearCollections) currentFragment).
                                                        listAdapter.daoWearCollectionsArrayList.get(j).getWearId());
                                        ((WearCollections) currentFragment).daoWearCollectionsArrayList.
                                                get(i).setSectiontag("HEADER");
                                        ((WearCollections) currentFragment).daoWearCollectionsArrayList.
                                                get(i).setWearName(((WearCollections) currentFragment).
                                                        listAdapter.daoWearCollectionsArrayList.get(j).getWearName());
                                        ((WearCollections) currentFragment).daoWearCollectionsArrayList.
                                                get(i).setWearsDataList(((WearCollections) currentFragment).
                                                        listAdapter.daoWearCollectionsArrayList.get(j).getWearsDataList());
                                    }
                                }
                            }
                        }
                        // The fragment's merged list becomes the argument of the next screen. It
                        // must be Serializable for the cast to succeed.
                        bundle.putSerializable(Constants.WEAR_COLLECTION_DATAS, (Serializable) ((WearCollections) currentFragment).daoWearCollectionsArrayList);
                        OrderCollections orderListFragment = (OrderCollections) getSupportFragmentManager().findFragmentByTag(
                                "ORDER_COLLECTION");
                        // The lookup by tag keeps a second OrderCollections from being stacked
                        // when the button is pressed again.
                        if (orderListFragment == null) {
                            updateContent(new OrderCollections(), "ORDER_COLLECTION", bundle, containerId(), null);
                        }
                    } else {
                        warnText(getString(R.string.no_cart_item));
                    }

                } else if (currentFragment instanceof OrderCollections) {
                    // Continuing from the cart list: first the offer totals are refreshed, then
                    // the minimum order value is checked.
                    try {
                        CommonMethod.hideSoftKeyboard(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Constants.MODULE_FROM_PAYMENT = false;

                    if (Constants.totalCount >= 1) {
                        try {
                            // Every offer whose coupon is not applied gets the current cart total.
                            // Applied coupons keep the totals set by calculateDiscountPrice.
                            if (Constants.offer_details.size() > 0 && Constants.offer_details != null) {
                                for (int offerIndex = 0; offerIndex < Constants.offer_details.size(); offerIndex++) {
                                    if (!Constants.offer_details.get(offerIndex).isCouponApply()) {
                                        Constants.offer_details.get(offerIndex).setTotalAmount(Constants.totalAmount);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Below the minimum, the press silently does nothing: no message and no
                        // navigation. At or above it, the cart list becomes the argument for
                        // PlaceOrder. For example, with a minimum of "100", a total of 99.5 stays
                        // and 100.0 advances.
                        if (Constants.totalAmount >= Double.parseDouble(MinimumOrderValue)) {
                            bundle.putSerializable(Constants.WEAR_COLLECTION_DATAS, (Serializable) ((OrderCollections) currentFragment).daoCartOrderList);

                            PlaceOrder placeOrderFragment = (PlaceOrder) getSupportFragmentManager().findFragmentByTag(
                                    "PLACE_ORDER");
                            if (placeOrderFragment == null) {
                                updateContent(new PlaceOrder(), "PLACE_ORDER", bundle, containerId(), null);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Your wash is empty now. Please select the items..", Toast.LENGTH_LONG).show();
                    }
                } else if (currentFragment instanceof PlaceOrder) {
                    // At the order-placement step the activity only hides the keyboard and checks
                    // the cart. The fragment's onClickImpl does the actual work.
                    try {
                        CommonMethod.hideSoftKeyboard(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (Constants.totalCount >= 1) {
                        ((PlaceOrder) currentFragment).onClickImpl();
                    } else {
                        Toast.makeText(getApplicationContext(), "Your wash is empty now. Please select the items..", Toast.LENGTH_LONG).show();
                    }
                } else if (currentFragment instanceof Payment) {
                    // Payment works the same way, delegating to onClickPaymentImpl when the cart
                    // is not empty.
                    try {
                        CommonMethod.hideSoftKeyboard(MainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (Constants.totalCount >= 1) {
                        ((Payment) currentFragment).onClickPaymentImpl();
                    } else {
                        Toast.makeText(getApplicationContext(), "Your wash is empty now. Please select the items..", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a full-screen, right-aligned summary of the selected clothing. It first merges the
     * adapter's selections into the fragment's list, the same way the continue button does. It
     * then flattens each selected category into one header row followed by a content row for each
     * selected item. Any exception while building rows is printed and the dialog stays open,
     * possibly without a list.
     */
    private void callOrderSummary(WearCollections currentFragment) {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_order_summary, null);
        dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        // The back key cannot dismiss this dialog; only the close icon does.
        dialog.setCancelable(false);
        dialog.setContentView(dialogLayout);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        // MATCH_PARENT on both axes makes the dialog fill the screen, so the gravity has no
        // visible offset.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        if (Build.VERSION.SDK_INT >= 21) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialog.show();
        Button btn_continue = dialogLayout.findViewById(R.id.btn_continue);
        TextView iv_order_count = dialogLayout.findViewById(R.id.iv_order_count);
        ImageView iv_close = dialogLayout.findViewById(R.id.iv_close);
        RecyclerView rcv_order_summary = dialogLayout.findViewById(R.id.rcv_order_summary);
        iv_order_count.setText("" + Constants.totalCount);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // With an empty category list the dialog shows only the count and the close icon.
        if (currentFragment.daoWearCollectionsArrayList.size() > 0) {
            try {
                updateToolbarItems(3);
                currentFragment.listAdapter.filterData("");
                // Clearing the filter first means the adapter's list holds every category when it
                // is scanned below.
                daoWearOrderSummaries.clear();
                wearNames.clear();
                if (currentFragment.daoWearCollectionsArrayList != null &&
                        currentFragment.daoWearCollectionsArrayList.size() > 0) {
                    for (int i = 0; i < currentFragment.daoWearCollectionsArrayList.size(); i++) {
                        for (int j = 0; j < currentFragment.listAdapter.daoWearCollectionsArrayList.size(); j++) {
                            if (currentFragment.listAdapter.daoWearCollectionsArrayList.
                                    get(j).isSelected()) {
                                if (currentFragment.daoWearCollectionsArrayList.get(i).getWearName()
                                        .equalsIgnoreCase(currentFragment.listAdapter.daoWearCollectionsArrayList
                                                .get(j).getWearName())) {
                                    currentFragment.daoWearCollectionsArrayList.get(i).setSelected(true);
                                    currentFragment.daoWearCollectionsArrayList.get(i).
                                            setWearId(currentFragment.listAdapter.daoWearCollectionsArrayList.get(j).getWearId());
                                    currentFragment.daoWearCollectionsArrayList.get(i).setSectiontag("HEADER");
                                    currentFragment.daoWearCollectionsArrayList.get(i).
                                            setWearName(currentFragment.listAdapter.daoWearCollectionsArrayList.get(j).getWearName());
                                    currentFragment.daoWearCollectionsArrayList.get(i).
                                            setWearsDataList(currentFragment.listAdapter.daoWearCollectionsArrayList.get(j).getWearsDataList());
                                }
                            }
                        }
                        // Read after the inner merge, so the entry reflects any selection just
                        // copied from the adapter.
                        DAOWearCollections daoWearCollections = currentFragment.daoWearCollectionsArrayList.get(i);
                        // The contains check compares names with case, while the merge above
                        // ignores case. Two entries differing only in case therefore both produce
                        // headers.
                        if (daoWearCollections.isSelected() &&
                                !wearNames.contains(daoWearCollections.getWearName())) {
                            wearNames.add(daoWearCollections.getWearName());
                            if (daoWearCollections.getWearsDataList().size() > 0) {
                                // header row for the wear category, followed by its selected items
                                daoWearOrderSummaries.add(new DAOWearOrderSummary(daoWearCollections.getImageDrawable(),
                                        daoWearCollections.getWearName(), daoWearCollections.getWearId(), Constants.HEADER_TYPE,
                                        daoWearCollections.isSelected(), null, i, daoWearCollections.getImageCategory()));
                                // The header row carries the category's index i. Each content row
                                // carries its item index plus one. For example, a category at
                                // index 2 with items A, B and C where A and C are selected yields
                                // header(2), A(1), C(3).
                                for (int k = 0; k < daoWearCollections.getWearsDataList().size(); k++) {
                                    WearsData wearsData = daoWearCollections.getWearsDataList().get(k);
                                    if (wearsData.isItemSelected()) {
                                        daoWearOrderSummaries.add(new DAOWearOrderSummary(daoWearCollections.getImageDrawable(),
                                                daoWearCollections.getWearName(), daoWearCollections.getWearId(), Constants.CONTENT_TYPE,
                                                daoWearCollections.isSelected(), wearsData, k + 1, daoWearCollections.getImageCategory()));
                                    }

                                }
                            }
                        }
                    }
                    // The adapter is attached only when at least one row was built; otherwise a
                    // short toast is shown over the empty list.
                    if (daoWearOrderSummaries != null && daoWearOrderSummaries.size() > 0) {
                        rcv_order_summary.setAdapter(new WearOrderSummaryAdapter(this, daoWearOrderSummaries, this));
                        rcv_order_summary.setHasFixedSize(true);
                        rcv_order_summary.setLayoutManager(new LinearLayoutManager(this));
                    } else {
                        Toast.makeText(this, "No data found..", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reports TITLE_BAR_INT to the base activity as this screen's tag.
     */
    @Override
    public int ScreenTag() {
        return TITLE_BAR_INT;
    }

    @Override
    public String Title() {
        return getString(R.string.txt_tool_title);
    }

    @Override
    public void btnClickEvent() {

    }

    /**
     * The toolbar's home action follows the same path as the back key when chat does not consume
     * it.
     */
    @Override
    public void homeClickEvents() {
        fragmentBackPress();
    }

    @Override
    public void getFragmentManagerInstance(FragmentManager fragmentManager) {

    }

    /**
     * Navigates back through the fragment back stack. With one entry or none the activity
     * finishes. Otherwise the toolbar is restored for the screen being left, the current
     * fragment's cart state is reset, the top entry is popped and the tab icons return to the home
     * tab.
     */
    private void fragmentBackPress() {
        int count = aFragmentManager.getBackStackEntryCount() - 1;
        // count is one less than the stack size. For example, a stack [DASHBOARD,
        // ORDER_COLLECTION] gives count 1, so it pops, while a single-entry stack gives 0 and
        // finishes.
        if ((count == 0) || (count == -1)) {
            finish();
        } else {
            if (aFragmentManager.getBackStackEntryAt(aFragmentManager.getBackStackEntryCount() - 1).
                    getName().equalsIgnoreCase("WEAR_COLLECTIONS")) {
                tabs.setVisibility(View.VISIBLE);
                updateToolbarItems(0);
            } else if (aFragmentManager.getBackStackEntryAt(aFragmentManager.getBackStackEntryCount() - 1).
                    getName().equalsIgnoreCase("ORDER_COLLECTION")) {
                updateToolbarItems(3);
            } else if (aFragmentManager.getBackStackEntryAt(aFragmentManager.getBackStackEntryCount() - 1).
                    getName().equalsIgnoreCase("PLACE_ORDER")) {
                updateToolbarItems(4);
            } else if (aFragmentManager.getBackStackEntryAt(aFragmentManager.getBackStackEntryCount() - 1).
                    getName().equalsIgnoreCase("THANKS_FOR_ORDER")) {
                // Back from the thank-you screen returns early, leaving the stack and the fragment
                // untouched.
                return;
            }
            // The reset runs before popping, because removeCurrentFragment inspects the fragment
            // that is still in the container.
            removeCurrentFragment();
            aFragmentManager.popBackStack();
            setupSelectedTabIcons(0);
        }
    }

    @Override
    public boolean handleUri(Uri uri) {
        return false;
    }

    /**
     * Shows the fragment for a tab position (0, 1 or 2). The tab's icon is highlighted first, even
     * when the user is sent to sign in instead. Any other position does nothing.
     */
    private void setCurrentTabFragment(int tabPosition) {
        DashBoard dashBoardFragment;
        switch (tabPosition) {
            case 0:
                setupSelectedTabIcons(tabPosition);
                dashBoardFragment = (DashBoard) getSupportFragmentManager().findFragmentByTag(
                        "DASHBOARD");
                // The dashboard is created only the first time. Afterwards the same instance is
                // removed and re-added so it becomes the top view again.
                if (dashBoardFragment == null) {
                    updateContent(new DashBoard(), "DASHBOARD", null, frameLayout.getId(), fabChat);
                } else {
                    replaceFragment(dashBoardFragment, "DASHBOARD", null);
                }
                break;

            case 1:
                setupSelectedTabIcons(tabPosition);
                // The order and profile tabs need a stored user id. Without one the sign-in
                // activity is started while the tab stays highlighted.
                if (!SessionHandler.getInstance().get(MainActivity.this, Constants.USER_ID).isEmpty()) {
                    OrderHistory orderHistoryFragment = (OrderHistory) getSupportFragmentManager().findFragmentByTag(
                            "MY ORDERS");
                    // An existing order-history fragment found by tag is left as is; nothing is
                    // re-added.
                    if (orderHistoryFragment == null) {
                        updateContent(new OrderHistory(), "MY ORDERS", null, frameLayout.getId(), fabChat);
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, UserAuthentication.class));
                }

                break;

            case 2:
                setupSelectedTabIcons(tabPosition);
                if (!SessionHandler.getInstance().get(MainActivity.this, Constants.USER_ID).isEmpty()) {
                    MyProfile myProfile = (MyProfile) getSupportFragmentManager().findFragmentByTag(
                            "MY PROFILE");
                    if (myProfile == null) {
                        updateContent(new MyProfile(), "MY PROFILE", null, frameLayout.getId(), null);
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, UserAuthentication.class));
                }

                break;
        }
    }

    /**
     * Gives each of the three tabs an inflated icon-plus-label view. Home is coloured as active
     * and the others grey. setupSelectedTabIcons later assumes these custom views exist.
     */
    @SuppressLint("ResourceAsColor")
    private void setupTabIcons() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView tabIcon1 = view1.findViewById(R.id.iv_menu);
        TextView tab_label1 = view1.findViewById(R.id.tab);
        tabIcon1.setImageResource(R.drawable.home_with_filled);
        tab_label1.setText(getString(R.string.txt_home));
        tab_label1.setTextColor(getResources().getColor(R.color.clr_app_base_color));
        tabs.getTabAt(0).setCustomView(view1);

        View view2 = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView tabIcon2 = view2.findViewById(R.id.iv_menu);
        TextView tab_label2 = view2.findViewById(R.id.tab);
        tab_label2.setText(getString(R.string.txt_my_orders));
        tab_label2.setTextColor(getResources().getColor(android.R.color.darker_gray));
        tabIcon2.setImageResource(R.drawable.icon_my_orders);

        tabs.getTabAt(1).setCustomView(view2);

        View view3 = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        ImageView tabIcon3 = view3.findViewById(R.id.iv_menu);
        TextView tab_label3 = view3.findViewById(R.id.tab);
        tab_label3.setText(getString(R.string.txt_account));
        tab_label3.setTextColor(getResources().getColor(android.R.color.darker_gray));
        tabIcon3.setImageResource(R.drawable.icon_menu_account);

        tabs.getTabAt(2).setCustomView(view3);
    }

    /**
     * Colours the chosen tab with the app colour and its filled icon, and greys the other two with
     * their outline icons. Other positions leave the tabs unchanged.
     */
    @SuppressLint("ResourceAsColor")
    private void setupSelectedTabIcons(int tabPosition) {
        if (tabPosition == 0) {
            ImageView tabIcon = tabs.getTabAt(0).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab);
            tabIcon.setImageResource(R.drawable.home_with_filled);
            tab_label.setText(getString(R.string.txt_home));
            tab_label.setTextColor(getResources().getColor(R.color.clr_app_base_color));

            ImageView tabIcon2 = tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label2 = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab);
            tab_label2.setText(getString(R.string.txt_my_orders));
            tab_label2.setTextColor(getResources().getColor(android.R.color.darker_gray));
            tabIcon2.setImageResource(R.drawable.icon_my_orders);

            ImageView tabIcon3 = tabs.getTabAt(2).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label3 = tabs.getTabAt(2).getCustomView().findViewById(R.id.tab);
            tab_label3.setText(getString(R.string.txt_account));
            tab_label3.setTextColor(getResources().getColor(android.R.color.darker_gray));
            tabIcon3.setImageResource(R.drawable.icon_menu_account);
        } else if (tabPosition == 1) {
            ImageView tabIcon = tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab);
            tab_label.setText(getString(R.string.txt_my_orders));
            tab_label.setTextColor(getResources().getColor(R.color.clr_app_base_color));
            tabIcon.setImageResource(R.drawable.my_orders_with_filled);

            ImageView tabIcon3 = tabs.getTabAt(2).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label3 = tabs.getTabAt(2).getCustomView().findViewById(R.id.tab);
            tab_label3.setText(getString(R.string.txt_account));
            tab_label3.setTextColor(getResources().getColor(android.R.color.darker_gray));
            tabIcon3.setImageResource(R.drawable.icon_menu_account);

            ImageView tabIcon2 = tabs.getTabAt(0).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label2 = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab);
            tab_label2.setText(getString(R.string.txt_home));
            tab_label2.setTextColor(getResources().getColor(android.R.color.darker_gray));
            tabIcon2.setImageResource(R.drawable.icon_home);
        } else if (tabPosition == 2) {
            ImageView tabIcon = tabs.getTabAt(2).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label = tabs.getTabAt(2).getCustomView().findViewById(R.id.tab);
            tab_label.setText(getString(R.string.txt_account));
            tab_label.setTextColor(getResources().getColor(R.color.clr_app_base_color));
            tabIcon.setImageResource(R.drawable.account_with_filled);

            ImageView tabIcon3 = tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label3 = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab);
            tab_label3.setText(getString(R.string.txt_my_orders));
            tab_label3.setTextColor(getResources().getColor(android.R.color.darker_gray));
            tabIcon3.setImageResource(R.drawable.icon_my_orders);

            ImageView tabIcon2 = tabs.getTabAt(0).getCustomView().findViewById(R.id.iv_menu);
            TextView tab_label2 = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab);
            tab_label2.setText(getString(R.string.txt_home));
            tab_label2.setTextColor(getResources().getColor(android.R.color.darker_gray));
            tabIcon2.setImageResource(R.drawable.icon_home);
        }
    }

    /**
     * Moves a fragment to the top by removing it and adding the same instance back under the tag
     * in one transaction. Arguments are replaced only when a bundle is given.
     */
    public void replaceFragment(Fragment fragment, String tag, Bundle b) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
        // The removal comes before add in the same transaction, so the instance is not attached
        // twice.
        ft.remove(fragment);
        if (b != null)
            fragment.setArguments(b);
        ft.add(R.id.container, fragment,
                tag);
        ft.commit();
    }

    /**
     * Resets the cart state of the fragment being left, then removes that fragment. Leaving the
     * clothing list empties the whole cart. Leaving the cart list zeroes the amount but keeps the
     * count. Leaving order placement clears every coupon.
     */
    public void removeCurrentFragment() {
        FragmentTransaction ft = aFragmentManager.beginTransaction();
        Fragment currentFragment = aFragmentManager.findFragmentById(containerId());
        ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right,
                R.anim.exit_to_left);
        if (currentFragment != null) {
            String className = currentFragment.getClass().getSimpleName();
        }
        if (currentFragment != null) {
            // Leaving the selection screen shows the tabs and chat button again and clears all
            // shared cart fields.
            if (currentFragment instanceof WearCollections) {
                try {
                    fabChat.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    llBottomContinue.setVisibility(View.GONE);
                    // The button label uses the count before it is zeroed, while ivCount and
                    // totalPrice show the zeroed values.
                    btnContinue.setText(getString(R.string.txt_total_wears) + " " + Constants.totalCount);
                    Constants.totalCount = 0;
                    Constants.totalAmount = 0.0f;
                    Constants.offer_details.clear();
                    Constants.FROM_MANAGE_ADDRESS = false;
                    ivCount.setVisibility(View.GONE);
                    ivCount.setText("" + Constants.totalCount);
                    totalPrice.setText("" + Constants.totalAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (currentFragment instanceof OrderCollections) {
                // Only the amount is zeroed here. The header switches back to showing the item
                // count, as on the selection screen.
                Constants.totalAmount = 0.0f;
                titlePrice.setVisibility(View.VISIBLE);
                totalPrice.setVisibility(View.VISIBLE);
                titlePrice.setText(getString(R.string.txt_total_wears));
                totalPrice.setText("" + Constants.totalCount);
                btnContinue.setText(getString(R.string.txt_continue));
            } else if (currentFragment instanceof PlaceOrder) {
                // Every offer loses its applied coupon and discounts, so the cart list shows
                // undiscounted prices again.
                ivCount.setVisibility(View.GONE);
                btnContinue.setText(getString(R.string.txt_continue));
                Constants.isCouponApplied = false;
                try {
                    if (Constants.offer_details.size() > 0 && Constants.offer_details != null) {
                        for (int offerIndex = 0; offerIndex < Constants.offer_details.size(); offerIndex++) {
                            Constants.offer_details.get(offerIndex).setCouponApply(false);
                            Constants.offer_details.get(offerIndex).setDiscountPrice(0.0f);
                            Constants.offer_details.get(offerIndex).setDiscountTotalPrice(0.0f);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Calling onResume directly reruns calculatePrice on the OrderCollections fragment
                // after the coupons were cleared.
                onResume();
            }
        }
        // The transaction removes whatever fragment is in the container after the type-specific
        // reset above.
        ft.remove(currentFragment);
        ft.commit();
    }

    /**
     * frameLayout is the R.id.container view, so this matches the id replaceFragment uses
     * directly.
     */
    public int containerId() {
        return frameLayout.getId();
    }

    /**
     * The back key is passed to the default handling and reported as consumed. Every other key
     * returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            super.onKeyDown(keyCode, event);
            return true;
        }
        return false;
    }

    // Gets the discount price and the discounted total for each applied coupon.
    public float calculateDiscountPrice(float totalAmountPrice) {
        // The undiscounted total is stored in Constants.totalAmount before any discount is
        // applied.
        Constants.totalAmount = totalAmountPrice;
        // Stays 0 when no offer has an applied coupon, so callers receive 0 rather than the total
        // in that case. With several applied coupons the value from the last one in list order is
        // returned.
        float totalDiscountPrice = 0;
        if (Constants.offer_details != null && Constants.offer_details.size() > 0) {
            for (int p = 0; p < Constants.offer_details.size(); p++) {
                if (Constants.offer_details.get(p).isCouponApply()) {
                    // convert the percentage to a fraction
                    float convertToPercent = Float.valueOf(Constants.offer_details.get(p).getPercentage()) / 100;
                    // discount amount on the total
                    // "." is the separator whatever the device locale, so parseFloat reads it back.
                    DecimalFormat f = new DecimalFormat(".##", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US));
                    // Worked example: percentage "10" and total 250.0 give a fraction of 0.1, a
                    // product of 25.0, formatted "25", so discountPrice is 25.0.
                    float discountPrice = Float.parseFloat(f.format(convertToPercent * totalAmountPrice));
                    // Only the second format rounds up; the discountPrice format above uses the
                    // default rounding.
                    f.setRoundingMode(RoundingMode.UP);
                    // subtract the discount from the total
                    totalDiscountPrice = totalAmountPrice - Float.parseFloat(f.format(discountPrice));

                    // The discount and the discounted total are stored on the offer. For the
                    // example above these are 25.0 and 225.0.
                    Constants.offer_details.get(p).setCouponApply(true);
                    Constants.offer_details.get(p).setDiscountPrice(discountPrice);
                    Constants.offer_details.get(p).setDiscountTotalPrice(totalDiscountPrice);
                }
            }
        }
        return totalDiscountPrice;
    }

    /**
     * Hides the soft keyboard and asks every OrderCollections fragment among the manager's
     * fragments to recompute its price. removeCurrentFragment also calls this method directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (aFragmentManager != null) {
            List<Fragment> fragments = aFragmentManager.getFragments();
            // The outer index only repeats the scan, so calculatePrice runs once per fragment in
            // the list for each OrderCollections found.
            for (int i = 0; i < fragments.size(); i++) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        if (fragment instanceof OrderCollections) {
                            ((OrderCollections) fragment).calculatePrice();
                        }
                    }
                }
            }
        }
    }

    /**
     * The floating chat button opens the chat window created in initChatWindow.
     */
    @OnClick(R.id.fab_chat)
    public void onViewClicked() {
        chatWindow.showChatWindow();
    }

    /**
     * Creates the chat view, applies the application's configuration, registers this activity for
     * chat events and initializes it. The listener must be set before initialize so early events
     * reach this activity.
     */
    public void initChatWindow() {
        chatWindow = ChatWindowView.createAndAttachChatWindowInstance(this);

        chatWindow.setUpWindow(BaseApplication.getChatWindowConfiguration());
        chatWindow.setUpListener(this);
        chatWindow.initialize();

    }

    /**
     * When the chat becomes visible, its messages count as read and the badge is cleared.
     */
    @Override
    public void onChatWindowVisibilityChanged(boolean visible) {
        if (visible) {
            discardBadge();
        }
    }

    /**
     * Sets the counter and the badge together, so the next hidden message starts counting from 1.
     */
    private void discardBadge() {
        badgeCounter = 0;
        chatBadgeTv.setVisibility(View.GONE);
        chatBadgeTv.setText("");
    }

    /**
     * Messages arriving while the chat window is visible do not change the badge.
     */
    @Override
    public void onNewMessage(NewMessageModel message, boolean windowVisible) {
        if (!windowVisible) {
            badgeCounter++;
            chatBadgeTv.setVisibility(View.VISIBLE);
            chatBadgeTv.setText(String.valueOf(badgeCounter));
        }
    }

    /**
     * The chat's file picker runs as a normal activity for result. Its reply comes back through
     * onActivityResult.
     */
    @Override
    public void onStartFilePickerActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * The chat window handles back first, for example to close itself. Fragment navigation runs
     * only when the chat does not consume the press.
     */
    @Override
    public void onBackPressed() {
        if (!chatWindow.onBackPressed()) {
            fragmentBackPress();
        }
    }

    /**
     * Forwards every result to the chat window, so the file picker started from chat can receive
     * its reply.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatWindow.onActivityResult_2(requestCode, resultCode, data);
    }
}
