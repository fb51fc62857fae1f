package timing;

/**
 * Measures how long the app has been in use since it started.
 */
public class AppUseTimer {

    public static long startMillis = System.currentTimeMillis();

    public static void start() {
        startMillis = System.currentTimeMillis();
    }

    public static String getElapsedMinutes() {
        return String.valueOf((System.currentTimeMillis() - startMillis) / 60000);
    }
}
