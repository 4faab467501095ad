/*
 * Holds two public static string arrays, one of ad format names and one of ad event names; any
 * caller can reassign or edit them.
 */
package ad.constants;

public class AdConstants {
    public static  String[] adTypes = new String[]{"BANNER", "INTERSTITAL", "SPLASH", "NATIVE_BIG", "VIDEO"};
    public static String[] eventNames = new String[]{
            "dbt_ad_request",
            "dbt_ad_success",
            "dbt_ad_show",
            "dbt_ad_click",
            "dbt_ad_showTimeOut",
            "dbt_ad_videoComplete",
            "dbt_ad_requestError",
            "dbt_ad_showError"
    };
}
