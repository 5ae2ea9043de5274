package br.com.dalnevio.mobile.util;

/**
 * The deep link the app was opened with, kept until the home screen opens it.
 */
public class DeepLinkHelper {

    private static String deepLink;

    public static String getDeepLink() {
        return deepLink;
    }

    public static void setDeepLink(String link) {
        deepLink = link;
    }
}
