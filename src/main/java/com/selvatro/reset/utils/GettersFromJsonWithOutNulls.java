/*
 * Reads typed values from an org.json JSONObject without throwing. A null object, a missing key,
 * JSON null or the literal string "null" each become a fixed fallback: false, "", "0.0", 0.0 or 0.
 * optDoubleLat differs and returns null in those cases, and also when the parsed value is zero.
 * optJSONObject also returns null and skips the string check.
 */
package com.selvatro.reset.utils;

import org.json.JSONObject;

public class GettersFromJsonWithOutNulls {

    public static Double optDoubleLat(JSONObject jsonObject,String sttr) {
        // isNull is true for a missing key or for JSON null, so opt is non-null by the time equals
        // runs. For example, {"lat": 0} gives null and {"lat": 12.5} gives 12.5.
        if (jsonObject != null && !jsonObject.isNull(sttr) && !jsonObject.opt(sttr).equals("null")) {
            double dObl = jsonObject.optDouble(sttr, 0.0d);
            if (dObl == 0.0d) {
                return null;
            }
            return Double.valueOf(dObl);
        }
       return null;
    }
    public static Boolean optBoolean(JSONObject jsonObject,String sttr ) {
          if (jsonObject == null || jsonObject.isNull(sttr) || jsonObject.opt(sttr).equals("null")) {
            return false;
        }
        return Boolean.valueOf(jsonObject.optBoolean(sttr, false));
    }

    public static JSONObject optJSONObject(JSONObject jsonObject, String sttr) {
        if (jsonObject != null && !jsonObject.isNull(sttr)) {
            // optJSONObject itself returns null when the value is not a JSON object, such as a
            // string.
            return jsonObject.optJSONObject(sttr);
        }
        return  null;
    }

    public static String optString(JSONObject jsonObject, String sttr) {
        if (jsonObject != null && !jsonObject.isNull(sttr) && !jsonObject.opt(sttr).equals("null")) {
            return jsonObject.optString(sttr, "");
        }
                return "";

    }

    public static String optStringAmount(JSONObject jsonObject,String sttr) {
        if (jsonObject != null && !jsonObject.isNull(sttr) && !jsonObject.opt(sttr).equals("null")) {
            return jsonObject.optString(sttr, "0.0");
        }
                return "0.0";

    }

    public static Double optDouble(JSONObject jsonObject,String sttr) {
        if (jsonObject != null && !jsonObject.isNull(sttr) && !jsonObject.opt(sttr).equals("null")) {
            return Double.valueOf(jsonObject.optDouble(sttr, 0.0d));
        }
        return 0.0;
    }

    public static Integer optInt(JSONObject jsonObject, String sttr) {
        if (jsonObject != null && !jsonObject.isNull(sttr) && !jsonObject.opt(sttr).equals("null")) {
            return Integer.valueOf(jsonObject.optInt(sttr, 0));
        }
        return 0;
    }
}
