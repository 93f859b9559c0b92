/*
 * Turns an Api value into a request URL: the shared, settable base address, a slash, and the
 * value's name in lower case.
 */
package app.api;

import java.util.Locale;

public class ApiConfig {

    public enum Api { Feedback, Invite, Updates, VipStatus }

    /**
     * Base URL of the API server. A setting: the start command and the tests point it at the
     * local API server.
     */
    public static String baseUrl = "http://localhost:8080";

    /**
     * The base URL followed by the api's name in lower case, e.g. Api.VipStatus gives
     * baseUrl + "/vipstatus".
     */
    public static String getUrl(Api api) {
        // Locale.US keeps the path fixed; under a Turkish default locale, Invite would lower to a
        // dotless ı.
        return baseUrl + "/" + api.name().toLowerCase(Locale.US);
    }
}
