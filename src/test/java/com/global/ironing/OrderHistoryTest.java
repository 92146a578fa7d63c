/*
 * Checks that a placed order can be followed through the app: the My Orders tab row, its
 * ViewOrders summary, the StatusMyOrder timeline and the row's link to TrackOrders. The order is
 * placed on the server before the main screen launches, so the list shows it on first load. A
 * second test signs in as a different user and opens StatusMyOrder directly with the first user's
 * order id, expecting an "Order not found" warning.
 */
package com.global.ironing;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** Job 14: a placed order in My Orders, its summary, its status timeline and tracking. */
public class OrderHistoryTest extends AppTestCase {

    @Test
    public void placedOrderShowsInMyOrdersWithSummaryAndStatus() throws Exception {
        signedInUser();
        // Placed before launch so the tab's first request already returns this order.
        String id = placeOrder();
        MainActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        final RecyclerView[] orders = new RecyclerView[1];
        // A one-element array lets the lambda keep the list it finds once the tab's view exists;
        // the wait ends when exactly one row is shown.
        waitFor(() -> (orders[0] = main.findViewById(R.id.rcv_my_orders)) != null && orders[0].getChildCount() == 1);
        View row = orders[0].getChildAt(0);
        assertEquals("Order ID - " + id, text(row, R.id.tv_order_id));
        assertEquals("Pending", text(row, R.id.ctv_order_status));
        // Worked price: 16.00 for the items plus 20% VAT of 3.20 gives 19.20.
        assertEquals("Price - £ 19.20", text(row, R.id.cftv_price));

        row.performClick();
        ViewOrders summary = next(main, ViewOrders.class);
        assertEquals(id, text(summary, R.id.tv_order_id));
        assertEquals(" 6", text(summary, R.id.ctv_total_count));
        assertEquals("£ 16.00", text(summary, R.id.ctv_price));
        assertEquals("£ 3.20", text(summary, R.id.cftv_vat_price));
        assertEquals("£ 19.20", text(summary, R.id.tv_order_total_amount));
        RecyclerView items = summary.findViewById(R.id.rcv_orders);
        // The adapter count covers every item, including rows that are not laid out.
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals("Shirt", text(items.getChildAt(1), R.id.tv_category_name));
        assertEquals("Qty 4", text(items.getChildAt(1), R.id.tv_qty));

        summary.findViewById(R.id.btn_status_my_order).performClick();
        StatusMyOrder status = next(summary, StatusMyOrder.class);
        RecyclerView timeline = status.findViewById(R.id.rcv_orders_status);
        waitFor(() -> timeline.getChildCount() > 1);
        // The timeline always holds seven statuses; only the ones reached show a date, and the
        // others keep their space with an invisible date.
        assertEquals(7, timeline.getAdapter().getItemCount());
        assertEquals("Order ID - " + id, text(status, R.id.ctv_order_id));
        assertEquals("Pending", text(timeline.getChildAt(0), R.id.ctv_order_status));
        assertEquals(View.VISIBLE, timeline.getChildAt(0).findViewById(R.id.ctv_order_date).getVisibility());
        assertEquals("Approved", text(timeline.getChildAt(1), R.id.ctv_order_status));
        assertEquals(View.INVISIBLE, timeline.getChildAt(1).findViewById(R.id.ctv_order_date).getVisibility());

        // Uses the row view from the main screen's list, which stays behind the screens opened
        // from it.
        row.findViewById(R.id.tv_order_track_status).performClick();
        next(main, TrackOrders.class);
    }

    @Test
    public void anotherUsersOrderStatusIsRefused() throws Exception {
        signedInUser();
        String id = placeOrder();
        // Signing in again replaces the session with a new user, so the id now belongs to someone
        // else.
        signedInUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatusMyOrder.class).putExtra("order_id", id);
        Robolectric.buildActivity(StatusMyOrder.class, intent).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Order not found", warning());
    }
}
