/*
 * Static helpers for the app's screens: email and UK mobile checks, a network check, hiding the
 * keyboard, logging signing-key hashes, and building lists of date entries for pickup and delivery
 * pickers. The two date methods share one loop: a calendar steps a day at a time from a start day
 * to the same time thirty days later, adding a DAODates entry for each day with picked set to
 * false. The only instance member is the lazily built Gson; everything else is static and keeps no
 * state.
 */
package com.global.ironing.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.global.ironing.model.DAODates;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CommonMethod {

    private Gson gson;

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();

    }

    /**
     * Parentheses, whitespace and hyphens are stripped before matching, so "(07700) 900-123"
     * becomes "07700900123": 0, then 7, then 700 from the [1345789]\d{2} branch, then 900 and 123,
     * which matches. A "+44" or "0044" prefix may replace the leading 0. A null argument throws,
     * because replaceAll runs before the empty check.
     */
    public static boolean isValidPhoneUK(String phStr) {
        String phone = phStr.replaceAll("\\(|\\)|\\s+|-", "");
        String regex = "^(?:(?:(?:00\\s?|\\+)44\\s?|0)7(?:[1345789]\\d{2}|624)\\s?\\d{3}\\s?\\d{3})$";
        return !TextUtils.isEmpty(phone) && phone.matches(regex);
    }

    public Gson getGson() {
        if (gson == null)
            gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
        return gson;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any active network counts as connected; the context must not be null.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * The list holds the 30 days from today on, one day per step. Each entry holds a
     * yyyy-MM-dd string, the short weekday name in the default locale, and picked = false.
     */
    public static List<DAODates> getDatesBetween() {
        // Both formatters use the default locale and time zone, so the weekday names follow the
        // device language.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat fmt = new SimpleDateFormat("E");

        List<DAODates> daoDatesList = new ArrayList<>();
        Calendar startDate = new GregorianCalendar();
        startDate.setTime(startDate.getTime());

        // The end is a copy of the start moved thirty days on, so it keeps the same time of day.
        // The strict before test then stops after day 29, giving thirty entries.
        Calendar endDate = (Calendar) startDate.clone();
        endDate.add(Calendar.DATE, 30);
        endDate.setTime(endDate.getTime());

        while (startDate.before(endDate)) {
            Date date = startDate.getTime();
            DAODates daoDates = new DAODates();
            daoDates.setDates(simpleDateFormat.format(date));
            daoDates.setDayoftheWeek(fmt.format(date));
            daoDates.setPickedDate(false);
            daoDatesList.add(daoDates);
            startDate.add(Calendar.DATE, 1);
        }
        return daoDatesList;
    }


    /**
     * WorkingDays is added as plain calendar days, and weekends are not skipped. With pickup day D
     * and WorkingDays 2, the list runs from D+2 through D+31, which is thirty entries. A negative
     * value moves the start before the pickup day.
     */
    public static List<DAODates> getDatesBetweenDelivery(Date pickupDate, int WorkingDays) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat fmt = new SimpleDateFormat("E");

        List<DAODates> daoDatesList = new ArrayList<>();
        Calendar startDate = new GregorianCalendar();
        startDate.setTime(pickupDate);
        startDate.add(Calendar.DATE, WorkingDays);

        Calendar endDate = new GregorianCalendar();
        endDate.setTime(startDate.getTime());
        // The end is measured from the shifted start, not from the pickup date, so the list always
        // holds thirty days whatever the offset.
        endDate.add(Calendar.DATE, 30);

        while (startDate.before(endDate)) {
            Date date = startDate.getTime();
            DAODates daoDates = new DAODates();
            daoDates.setDates(simpleDateFormat.format(date));
            daoDates.setDayoftheWeek(fmt.format(date));
            daoDates.setPickedDate(false);
            daoDatesList.add(daoDates);
            startDate.add(Calendar.DATE, 1);
        }
        return daoDatesList;
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // Nothing focused means no keyboard window to hide
        if (currentFocus == null) {
            return;
        }
        // Flag 0 hides the keyboard whether it was opened by the user or by the app.
        inputMethodManager.hideSoftInputFromWindow(
                currentFocus.getWindowToken(), 0);
    }

    /**
     * Logs the Base64 SHA-1 digest of each signing certificate of the named package. With
     * Base64.DEFAULT each value ends with a newline. If the package is not installed, nothing
     * is logged and no error surfaces.
     */
    public static void generateKeyHashFromCode(Context context) {
        try {
            PackageInfo info;
            info = context.getPackageManager().getPackageInfo("co.in.dreamguys.bestatlaundry", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                // A fresh digest is created for each signature, so the hash of one certificate
                // never mixes with the next.
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", keyHash);
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        } catch (NoSuchAlgorithmException ignored) {

        }
    }
}
