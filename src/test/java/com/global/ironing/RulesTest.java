/*
 * Checks CommonMethod's plain rules directly, without the backend: e-mail and UK mobile checks,
 * the pickup and delivery date lists, and the discount MainActivity works out from the applied
 * offer. assertDays requires consecutive days from a given first day, each with its ISO date
 * string and its short weekday name in the default locale, and none of them marked as picked. The
 * discount test swaps in its own offer list in the shared Constants and puts the previous list
 * back afterwards.
 */
package com.global.ironing;

import com.global.ironing.model.DAODates;
import com.global.ironing.model.DAOWears;
import com.global.ironing.util.CommonMethod;
import com.global.ironing.util.Constants;
import com.google.gson.Gson;

import org.junit.Test;

import java.sql.Date;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's own rules: e-mail and UK mobile checks, date lists and the offer discount. */
public class RulesTest extends AppTestCase {

    private static void assertDays(List<DAODates> dates, LocalDate first) {
        for (int i = 0; i < dates.size(); i++) {
            LocalDate day = first.plusDays(i);
            assertEquals(day.toString(), dates.get(i).getDates());
            assertEquals(day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault()), dates.get(i).getDayoftheWeek());
            assertFalse(dates.get(i).isPickedDate());
        }
    }

    @Test
    public void emailNeedsAddressForm() {
        assertTrue(CommonMethod.isValidEmail("sam.smith@example.co.uk"));
        assertFalse(CommonMethod.isValidEmail("sam.smith@"));
        assertFalse(CommonMethod.isValidEmail(""));
    }

    @Test
    public void ukMobileFormsPass() {
        // Spaces, dashes, brackets and the +44 or 0044 prefixes are all accepted.
        for (String phone : Arrays.asList("07123 456-789", "(07624) 123456", "+44 7123 456789", "0044 7123-456-789")) {
            assertTrue(phone, CommonMethod.isValidPhoneUK(phone));
        }
    }

    @Test
    public void otherNumbersFail() {
        // Wrong lengths, wrong leading digits, and a country prefix followed by a 0 are all
        // refused.
        for (String phone : Arrays.asList("", "0712345678", "071234567890", "07023456789", "01131234567", "+4407123456789")) {
            assertFalse(phone, CommonMethod.isValidPhoneUK(phone));
        }
    }

    @Test
    public void pickupDatesRunThirtyDaysFromToday() {
        // Only the first 30 entries are checked; subList throws if the list is shorter.
        assertDays(CommonMethod.getDatesBetween().subList(0, 30), LocalDate.now());
    }

    @Test
    public void deliveryDatesStartAfterWorkingDays() {
        LocalDate pickup = LocalDate.of(2030, 3, 29);
        // With two working days, delivery dates begin two days after pickup and run for 30
        // entries.
        List<DAODates> dates = CommonMethod.getDatesBetweenDelivery(Date.valueOf(pickup), 2);
        assertEquals(30, dates.size());
        assertDays(dates, pickup.plusDays(2));
    }

    @Test
    public void discountComesFromAppliedOfferOnly() {
        Gson gson = new Gson();
        // Kept so the shared list can be restored for other tests.
        List<DAOWears.Offer_detail> shown = Constants.offer_details;
        DAOWears.Offer_detail applied = gson.fromJson("{'percentage':'10'}", DAOWears.Offer_detail.class);
        applied.setCouponApply(true);
        Constants.offer_details = Arrays.asList(gson.fromJson("{'percentage':'50'}", DAOWears.Offer_detail.class), applied);
        // Only the offer marked as applied counts: 24.99 less 10% is 22.491, within 0.001 of
        // 22.49; the 50% offer is ignored.
        assertEquals(22.49f, new MainActivity<String>().calculateDiscountPrice(24.99f), 0.001f);
        // The undiscounted amount is stored in Constants.totalAmount.
        assertEquals(24.99f, Constants.totalAmount, 0f);
        Constants.offer_details = shown;
    }
}
