/*
 * Holds app-wide preference keys, date formats, request status codes and integer request codes as
 * static fields, with service-related key names grouped in a nested class.
 */
package com.solvatec.solvatec.util;

public class Constants {

    public static final String ENGLISH = "en";
    public static final String ARABIC = "ar";
    public static final String LANGUAGE_KEY = "language";
    public static final String DISPLAY_DATE_FORMAT = "dd-MM-yyyy";
    /**
     * T and Z are quoted literals, so Z is matched as a plain character and not parsed as a time
     * zone offset.
     */
    public static final String SERVICE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    public static final String PLACE_NAME = "place_name";
    public static final String PLACE_ID = "place_id";
    public static final String FCM_URL = "http://fcm.googleapis.com/fcm/";
    public static final String content_type = "application/json";
    public static final String server_key = "key=YOUR_FCM_SERVER_KEY";
    public static final String BRANCH = "branch";
    public static final int ADMIN_ID = 1;
    public static final String ADMIN_EMAIL = "admin@app.example";

    /**
     * Request states as consecutive ints 0 to 4; SELF_MESSAGE and OTHER_MESSAGE below reuse 1 and
     * 2 as a separate set of values.
     */
    public static final int NEW_REQUEST_FROM_CLIENT = 0;
    public static final int BOOKED_BY_AGENT = 1;
    public static final int DELIVERED_BY_AGENT = 2;
    public static final int CANCELLED_BY_CLIENT = 3;
    public static final int CLIENT_DIDNT_SHOW_UP_FOR_AGENT = 4;
    public static final int SELF_MESSAGE = 1;
    public static int OTHER_MESSAGE = 2;

    public static final String TICKET = "ticket";
    public static final String PLACE = "place";
    /**
     * Package-private, so only code in this util package can read it, as with SETTINGS_USER_ID.
     */
    static final String CASE = "case";

    public static final int CHAT_USER_ID = 3;


    public static String USER = "user";

    /**
     * These are not final, so they can't be used as switch case labels and can be reassigned at
     * runtime; each holds a distinct value.
     */
    public static int GPS_SETTIG = 10;
    public static int TAKE_PHOTO = 20;
    public static int CHOOSE_PHOTO = 30;
    public static int CALL_CLIENT_PERMISSION = 200;
    public static int CALL_COMPANY_PERMISSION = 300;


    public static String TOKEN_REGISTRATION = "fcm_token";



    /**
     * Key names used for service calls; AUTHORIZATION matches the standard HTTP header name.
     */
    public static final class ServiceConstants {
        public static final String AUTHORIZATION = "Authorization";
        public static final String SERVICE = "service";
        public static final String TICKET = "ticket";
        public static final String EMAIL = "email";
        public static final String FEEDBACK = "feedback";
        public static final String RATE = "rate";
    }

    static final String SETTINGS_USER_ID = "user_id";
}
