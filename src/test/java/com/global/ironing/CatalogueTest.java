/*
 * Drives the home tab, catalogue, main-category drill-down and cart review inside MainActivity
 * against the stub backend. catalogue() launches as a returning user and checks a served postcode
 * until the fragment tagged WEAR_COLLECTIONS appears. row() finds list rows by their label among
 * the children a list has laid out, which is why the tall screen qualifier is set. expand() opens
 * groups through the list's item-click path. Tests check main.totalPrice, dialog warnings, toasts,
 * and which tagged fragments the fragment manager holds.
 */
package com.global.ironing;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.global.ironing.fragment.DCCart;
import com.global.ironing.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 to 9: home, catalogue, category drill-down and cart review, and the checks they rest on. */
@Config(qualifiers = "h1600dp")
public class CatalogueTest extends AppTestCase {

    /**
     * Runs before each test. The static item count is reset, so a cart from an earlier test does
     * not carry into this one.
     */
    @Before
    public void emptyCart() {
        Constants.totalCount = 0;
    }

    /** Goes from the home tab through a served postcode to the catalogue. */
    private static MainActivity catalogue() throws Exception {
        MainActivity main = launchMain();
        checkPostcode(main, "LS1 4AP");
        // Each poll goes through shown(), which idles the looper, so the postcode reply gets
        // processed while waiting.
        waitFor(() -> shown(main, "WEAR_COLLECTIONS") != null);
        return main;
    }

    private static void checkPostcode(MainActivity main, String postcode) {
        type(main, R.id.cet_postcode, postcode);
        click(main, R.id.btn_check_postcode);
    }

    /**
     * The idle first lets pending fragment transactions commit, so the lookup sees the current
     * screens; the result is null when no fragment has the tag.
     */
    private static Fragment shown(MainActivity main, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The row of a laid-out list whose text view {@code id} shows {@code text}, or null. */
    private static View row(ViewGroup list, int id, String text) {
        // The 100 ms idle lets posted layout and updates run first. Only children the list has
        // laid out are searched, so a row off the screen gives null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(id);
            if (label != null && label.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Opens the group of the catalogue list, as tapping its header does. */
    private static ExpandableListView expand(MainActivity main, String group) {
        ExpandableListView wears = main.findViewById(R.id.explv_wears);
        View header = row(wears, R.id.tvHeader, group);
        // The position is the flat list position, the child's index plus the first visible
        // position. A header at child 1 with first visible position 3 is clicked as position 4.
        wears.performItemClick(header, wears.indexOfChild(header) + wears.getFirstVisiblePosition(), 0);
        return wears;
    }

    /**
     * Adds count suits from the Mens group and continues. The check confirms that the cart review
     * opened.
     */
    private static MainActivity reviewSuits(int count) throws Exception {
        MainActivity main = catalogue();
        View suit = row(expand(main, "Mens"), R.id.tv_category_name, "Suit");
        for (int i = 0; i < count; i++) click(suit.findViewById(R.id.tv_add));
        click(main.btnContinue);
        assertTrue(shown(main, "ORDER_COLLECTION") instanceof OrderCollections);
        return main;
    }

    @Test
    public void homeOpensTheCatalogueForTheChosenServiceAndPostcode() throws Exception {
        MainActivity main = launchMain();
        // The offers pager has two pages. The first service is the default group "1"; clicking the
        // second service sets "2".
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_offers)).getAdapter().getCount());
        RadioGroup services = main.findViewById(R.id.rg_services);
        assertEquals("1", Constants.GROUP_ID);
        assertEquals("Dry Cleaning", ((TextView) services.getChildAt(1)).getText().toString());
        click(services.getChildAt(1));
        assertEquals("2", Constants.GROUP_ID);

        checkPostcode(main, "LS1 4AP");
        waitFor(() -> shown(main, "WEAR_COLLECTIONS") != null);
        ExpandableListView wears = main.findViewById(R.id.explv_wears);
        assertEquals(3, wears.getExpandableListAdapter().getGroupCount());
        for (String group : new String[]{"Mens", "Womens", "Kids"}) {
            // Each group must appear both as a header in the expandable list and as a row in the
            // main-category list.
            assertTrue(group, row(wears, R.id.tvHeader, group) != null);
            assertTrue(group, row(main.findViewById(R.id.rc_wear_collections), R.id.tv_wear_name, group) != null);
        }
    }

    @Test
    public void emptyAndUnknownPostcodesAreRefused() throws Exception {
        MainActivity main = launchMain();
        checkPostcode(main, "");
        // An empty postcode is refused locally. The dialog is dismissed before the next check.
        assertEquals("Please enter postcode", warning());
        ShadowDialog.getLatestDialog().dismiss();

        checkPostcode(main, "ZZ9 9ZZ");
        // An unknown postcode goes to the server, so the warning is read only after the reply.
        answered();
        assertEquals("Postcode not found", warning());
        assertNull(shown(main, "WEAR_COLLECTIONS"));
    }

    @Test
    public void catalogueAddsRemovesSearchesAndSummarisesTheCart() throws Exception {
        MainActivity main = catalogue();
        ExpandableListView wears = expand(main, "Mens");
        View shirt = row(wears, R.id.tv_category_name, "Shirt");
        click(shirt.findViewById(R.id.tv_add));
        click(shirt.findViewById(R.id.tv_add));
        // Two adds show "2pc" and a total of 2, and one minus brings them to "1pc" and 1.
        assertEquals("2pc", text(shirt, R.id.tv_qty));
        assertEquals("2", main.totalPrice.getText().toString());
        click(shirt.findViewById(R.id.tv_minus));
        assertEquals("1pc", text(shirt, R.id.tv_qty));
        assertEquals("1", main.totalPrice.getText().toString());

        click(main, R.id.iv_search);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_collapse_search).getVisibility());
        type(main, R.id.et_search, "dress");
        // "dress" leaves only the matching group, expanded, with the Womens header colour and
        // without the Shirt row.
        assertEquals(1, wears.getExpandableListAdapter().getGroupCount());
        assertTrue(wears.isGroupExpanded(0));
        View womens = row(wears, R.id.tvHeader, "Womens");
        assertEquals(Color.parseColor("#FCE4EC"), ((ColorDrawable) womens.findViewById(R.id.cv_header_item).getBackground()).getColor());
        assertTrue(row(wears, R.id.tv_category_name, "Dress") != null);
        assertNull(row(wears, R.id.tv_category_name, "Shirt"));
        type(main, R.id.et_search, "s");
        // "s" matches in all three groups, and each is expanded; clearing the search below
        // restores all three.
        for (int i = 0; i < 3; i++) assertTrue(wears.isGroupExpanded(i));
        type(main, R.id.et_search, "");
        assertEquals(3, wears.getExpandableListAdapter().getGroupCount());

        click(main.titlePrice);
        Dialog summary = ShadowDialog.getLatestDialog();
        ViewGroup lines = summary.findViewById(R.id.rcv_order_summary);
        // The summary counts the one shirt left after the minus click.
        assertEquals("1", text(summary.getWindow().getDecorView(), R.id.iv_order_count));
        assertTrue(row(lines, R.id.tvHeader, "Mens") != null);
        assertEquals("1pc", text(row(lines, R.id.tv_category_name, "Shirt"), R.id.tv_qty));
    }

    @Test
    public void aLeftCatalogueNoLongerFollowsTheSearch() throws Exception {
        MainActivity main = catalogue();
        WearCollections left = (WearCollections) shown(main, "WEAR_COLLECTIONS");
        main.onBackPressed();
        checkPostcode(main, "LS1 4AP");
        waitFor(() -> shown(main, "WEAR_COLLECTIONS") != null);
        click(main, R.id.iv_search);
        type(main, R.id.et_search, "dress");
        assertEquals(1, ((ExpandableListView) main.findViewById(R.id.explv_wears)).getExpandableListAdapter().getGroupCount());
        // The catalogue left through back keeps its own adapter with three groups, while the new
        // catalogue shows the filtered one.
        assertEquals(3, left.listAdapter.getGroupCount());
    }

    @Test
    public void anEmptyCartHasNoSummaryAndCannotContinue() throws Exception {
        MainActivity main = catalogue();
        click(main.titlePrice);
        // With nothing added, both the summary and continue give the same warning.
        assertEquals("Please add at least one item", warning());
        ShadowDialog.getLatestDialog().dismiss();
        click(main.btnContinue);
        assertEquals("Please add at least one item", warning());
        assertNull(shown(main, "ORDER_COLLECTION"));
    }

    @Test
    public void mainCategoriesOpenTheirCategories() throws Exception {
        MainActivity main = catalogue();
        assertEquals(Arrays.asList("Shirt", "Trousers", "Suit"),
                open(main, row(main.findViewById(R.id.rc_wear_collections), R.id.tv_wear_name, "Mens"), "DC_CATEGORY"));

        main.onBackPressed();
        // After back, no fragment is held under DC_CATEGORY, so the Womens list below comes from a
        // newly opened screen.
        assertNull(shown(main, "DC_CATEGORY"));
        assertEquals(Arrays.asList("Blouse", "Dress"),
                open(main, row(main.findViewById(R.id.rc_wear_collections), R.id.tv_wear_name, "Womens"), "DC_CATEGORY"));

        ViewGroup categories = shown(main, "DC_CATEGORY").getView().findViewById(R.id.rc_wear_collections);
        assertEquals(Arrays.asList("Dry Clean", "Press Only"), open(main, row(categories, R.id.tv_category_name, "Dress"), "DC_SUB_CATEGORY"));
        click(row(shown(main, "DC_SUB_CATEGORY").getView().findViewById(R.id.rc_wear_collections), R.id.tv_category_name, "Dry Clean"));
        answered();
        // Choosing a sub-category sends a request. After the reply, exactly one DCCart fragment is
        // held.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(DCCart.class::isInstance).count());
    }

    /** Taps the row and returns the row names of the screen that it opens under {@code tag}. */
    private static List<String> open(MainActivity main, View row, String tag) throws Exception {
        click(row);
        waitFor(() -> shown(main, tag) != null);
        // The wait only proves the fragment exists; the extra idle lets its rows lay out before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup rows = shown(main, tag).getView().findViewById(R.id.rc_wear_collections);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.tv_category_name));
        }
        // The names come in the order the list lays out its rows.
        return names;
    }

    @Test
    public void cartReviewHoldsTheMinimumOrderValue() throws Exception {
        MainActivity main = reviewSuits(2);
        OrderCollections review = (OrderCollections) shown(main, "ORDER_COLLECTION");
        assertEquals("*Your order price must be minimum of £ 15.00", text(review.getView(), R.id.tv_minimum_order));
        // Two suits at £ 24.00 make £ 12.00 each, above the £ 15.00 minimum.
        assertEquals("£ 24.00", main.totalPrice.getText().toString());

        View suit = row(review.rvOrderCollections, R.id.tv_category_name, "Suit");
        click(suit.findViewById(132)); // Press Only, £ 6.00
        // Two suits with this option make £ 12.00, £ 6.00 each. That is below £ 15.00, so continue
        // must not open the checkout.
        assertEquals("£ 12.00", main.totalPrice.getText().toString());
        click(main.btnContinue);
        assertNull(shown(main, "PLACE_ORDER"));

        click(row(review.rvOrderCollections, R.id.tv_category_name, "Suit").findViewById(R.id.tv_add));
        // A third suit at £ 6.00 gives £ 18.00, which meets the minimum, so continue opens
        // PLACE_ORDER.
        assertEquals("£ 18.00", main.totalPrice.getText().toString());
        click(main.btnContinue);
        assertTrue(shown(main, "PLACE_ORDER") instanceof PlaceOrder);
    }

    @Test
    public void aCartEmptiedInReviewCannotContinue() throws Exception {
        MainActivity main = reviewSuits(1);
        OrderCollections review = (OrderCollections) shown(main, "ORDER_COLLECTION");
        // The only suit is removed in review, leaving the cart empty.
        click(row(review.rvOrderCollections, R.id.tv_category_name, "Suit").findViewById(R.id.tv_minus));
        click(main.btnContinue);
        assertEquals("Your wash is empty now. Please select the items..", ShadowToast.getTextOfLatestToast());
        // Continue on an empty cart shows the toast and does not open the checkout.
        assertNull(shown(main, "PLACE_ORDER"));
    }
}
