/*
 * Appends a red HTML asterisk to a label for Html.fromHtml to render.
 */
package com.talmeria.aiviewcamera.AIViewCamera.Utils;

public class Helper {

    public static String addMandatoryStar(String value) {
        return value + "<font color='red' style='bold'>*</font>";
    }

}
