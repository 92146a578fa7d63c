/*
 * Holds the app's shared names and state in static fields. One group is string keys that name
 * service calls, screens and stored preferences; most of these have a value equal to their name.
 * The other group is mutable fields that carry data between screens during an order, such as the
 * chosen addresses, the shop, offers, cart count and total, and coupon amounts. These fields are
 * shared across the whole process, so a value written on one screen is what every later reader
 * sees. They return to their defaults only when the process starts again.
 */
package com.global.ironing.util;

import com.global.ironing.model.DAOGroupType;
import com.global.ironing.model.DAOOffer;
import com.global.ironing.model.DAOUserGetAddress;
import com.global.ironing.model.DAOWears;
import com.global.ironing.model.SubCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Constants {

    public static final String LIVECHAT_SUPPORT_LICENCE_NR = "YOUR_LIVECHAT_LICENCE_NR";
    /**
     * These row-type codes must stay distinct, because a list tells header rows from content rows
     * by comparing them.
     */
    public static final int HEADER_TYPE = 0;
    public static final int CONTENT_TYPE = 1;

    /* Normal Constants */
    public static String CUR_SYM = "\u00a3 ";
    public static String PIECE = "pc";
    /**
     * Both stay null until some code assigns them.
     */
    public static String DAILY_WORKING_HOURS, ORDER_CLOSING_TIME;

    public static boolean isFromProfileEdit=false;

    /* Service Related Constants */
    public static final String LOGINAUTH = "LOGINAUTH";
    public static final String SIGNINAUTH = "SIGNINAUTH";
    public static final String OTP_VERIFY = "OTP_VERIFY";
    public static final String RESEND_OTP = "RESEND_OTP";
    public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
    public static final String DC_CATEGORY = "DC_CATEGORY";
    public static final String DC_SUB_CATEGORY = "DC_SUB_CATEGORY";
    public static final String EDIT_ADDRESS = "EDIT_ADDRESS";
    public static final String GET_SAVED_CARDS = "GET_SAVED_CARDS";
    public static final String PLACE_ORDER = "PLACE_ORDER";
    public static final String VERIFY_CARD = "VERIFY_CARD";
    public static final String PROVIDER = "PROVIDER";
    public static final String GETADDRESS = "GETADDRESS";
    public static final String ADD_NEW_ADDRESS = "ADD_NEW_ADDRESS";
    public static final String POSTAL_CODE = "POSTAL_CODE";
    public static final String POSTAL_CODE_LATITUDE = "POSTAL_CODE_LATITUDE";
    public static final String POSTAL_CODE_LONGITUDE = "POSTAL_CODE_LONGITUDE";
    /**
     * Unlike the other keys, these two hold a space rather than an underscore, so any comparison
     * must use the exact text.
     */
    public static final String MY_ORDERS = "MY ORDERS";
    public static final String MY_PROFILE = "MY PROFILE";
    public static final String DELETE_CARD = "DELETE_CARD";
    public static final String HOME = "HOME";
    public static final String WEAR_COLLECTIONS = "WEAR_COLLECTIONS";
    public static final String ORDER_COLLECTION = "ORDER_COLLECTION";
    public static final String DASHBOARD = "DASHBOARD";
    public static final String DASHBOARD_BANNER_OFFER = "DASHBOARD_BANNER_OFFER";
    public static final String CALDELIVERYSLOTS = "CALDELIVERYSLOTS";
    public static final String CALPICKUPDATESLOTS = "CALPICKUPDATESLOTS";
    public static final String CALPRICEDETAILS = "CALPRICEDETAILS";
    public static final String THANKS_FOR_ORDER = "THANKS_FOR_ORDER";
    public static final String CALDELIVERYTIMESLOTS = "CALDELIVERYTIMESLOTS";
    public static final String ORDER_DETAILS = "ORDER_DETAILS";
    public static final String CHECKOFFERS = "CHECKOFFERS";
    public static final String SELECTED_ADDRESS = "SELECTED_ADDRESS";
    public static final String USERADDRESS = "USERADDRESS";
    public static final String PAYMENT = "PAYMENT";
    public static final String FETCH_MY_ORDERS = "FETCH_MY_ORDERS";
    public static final String PUSHER_SUBSCRIBE = "PUSHER_SUBSCRIBE";
    public static final String DELETE_ADDRESS = "DELETE_ADDRESS";
    public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";
    public static final String CHECK_UPDATE = "CHECK_UPDATE";
    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String ISLOGINCHECK = "ISLOGINCHECK";
    public static final String CREATE_NEW_PASSWORD = "CREATE_NEW_PASSWORD";
    public static final String SPLASH_SCREEN = "SPLASH_SCREEN";
    /* Preference Variable */
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    /**
     * These keys are not final, unlike ACCESS_TOKEN, so any code can reassign them while the app
     * runs.
     */
    public static String DC_PINCODE = "DC_PINCODE";
    public static String USER_ID = "USER_ID";
    public static String NAME = "NAME";
    public static String EMAIL = "EMAIL";
    public static String MOBILE = "MOBILE";
    public static String API_KEY_VALUE = "YOUR_API_KEY_VALUE";
    public static String ADDRESS_API_KEY = "YOUR_ADDRESS_API_KEY";
    public static String ADDRESS = "ADDRESS";
    public static String ORDER_REQUEST = "ORDER_REQUEST";
    /**
     * Until they are assigned, these booleans are false, the object fields are null and the number
     * fields are 0.
     */
    public static boolean MODULE_FROM_PAYMENT;
    public static DAOGroupType GROUP_TYPE_ARRAY;
    /**
     * Both collections are created when the class loads, so they are empty rather than null, and
     * all readers share the same instances.
     */
    public static List<SubCategory> subCategories = new ArrayList<>();
    public static HashMap<String, String> optionsCosts = new HashMap<>();
    /**
     * Stays null until a list is assigned, unlike the two collections above.
     */
    public static List<String> pusherInterestLists;
    public static DAOUserGetAddress daoFetchedAddress;
    public static boolean NEW_ADDRESS;
    public static boolean STATUS_MYORDER;
    public static boolean FROM_MANAGE_ADDRESS;
    public static boolean SAME_AS_PICKUP_ADDRESS;
    public static DAOUserGetAddress.Address_list daoUserGetAddress;
    public static DAOUserGetAddress.Pickup_address pickupAddress;
    public static DAOUserGetAddress.Billing_address billingAddress;
    public static DAOWears.Shop SHOP_DETAILS;
    public static List<DAOWears.Offer_detail> offer_details;
    public static List<DAOOffer.Offer_detail> DASHBOARD_BANNER_OFFER_LISTS;
    public static int totalCount;
    public static String GROUP_ID;
    public static float totalAmount;
    /**
     * Starts at 1 rather than at the default 0.
     */
    public static int isFromWhichCard=1;


    /**
     * The coupon fields are separate from totalAmount, so the price before and after the coupon
     * can both be kept.
     */
    public static boolean isCouponApplied;
    public static float couponAppliedTotalPrice;
    public static float originalAmount;
    public static float couponTotalAmount;


    /* Data Variables */
    public static String FirstTimeLaunch = "FirstTimeLaunch";
    public static String DELIVERY_HOURS = "DELIVERY_HOURS";
    public static String WEAR_COLLECTION_DATAS = "WEAR_COLLECTION_DATAS";

}
