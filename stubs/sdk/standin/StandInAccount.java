// Stand-in for the account a user signs in with at Facebook or Twitter: one local account whose values are settings (system properties standin.account.*).
package standin;

public final class StandInAccount {

    private StandInAccount() {
    }

    private static String get(String key, String defaultValue) {
        return System.getProperty("standin.account." + key, defaultValue);
    }

    /** Numeric, as both services' user ids are (Twitter formats it with %d). */
    public static String id() {
        return get("id", "4242424242");
    }

    public static String firstName() {
        return get("first_name", "Giulia");
    }

    public static String lastName() {
        return get("last_name", "Bianchi");
    }

    public static String name() {
        return get("name", firstName() + " " + lastName());
    }

    public static String userName() {
        return get("username", "giuliabianchi");
    }

    /** Empty means the account has no e-mail address. */
    public static String email() {
        return get("email", "giulia.bianchi@example.com");
    }

    public static String gender() {
        return get("gender", "female");
    }

    public static String link() {
        return get("link", "http://localhost:18931/users/" + id());
    }

    public static String pictureUrl() {
        return get("picture", "http://localhost:18931/images/avatar-1.png");
    }
}
