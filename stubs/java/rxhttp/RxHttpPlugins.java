package rxhttp;

/**
 * Replacement for RxHttp's RxHttpPlugins, written for this project: holds the one setting the app
 * uses, a base URL that takes the place of every request URL's scheme, host and port.
 */
public class RxHttpPlugins {

    private static volatile String baseUrlOverride;

    /** E.g. "http://127.0.0.1:18080"; null (or empty) leaves the URLs as they are. */
    public static void setBaseUrlOverride(String base) {
        baseUrlOverride = base == null || base.isEmpty() ? null : base.replaceAll("/+$", "");
    }

    /** The URL with its scheme, host and port replaced by the override, path and query kept. */
    public static String applyBaseUrl(String url) {
        String base = baseUrlOverride;
        int authority = url.indexOf("://");
        if (base == null || authority < 0) {
            return url;
        }
        int rest = authority + 3;
        while (rest < url.length() && "/?#".indexOf(url.charAt(rest)) < 0) {
            rest++;
        }
        return base + url.substring(rest);
    }
}
