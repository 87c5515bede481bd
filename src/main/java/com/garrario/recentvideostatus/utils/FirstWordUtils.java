package com.garrario.recentvideostatus.utils;

public class FirstWordUtils {

    /**
     * Upper-cases the first letter and leaves the rest as it is. Null and "" come back unchanged.
     */
    public static String firstLetterCapital(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
