/*
 * Launches MainActivity under Robolectric and checks that the Capacitor bridge exists and that
 * notification channels are registered on both the first create and a recreate. Both launches go
 * through assertLaunched, which compares what the NotificationManager holds against the CHANNELS
 * table.
 */
package ralsalix.samuelaberra.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageInfo;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each row holds a channel id, its expected group id and its light colour; the rows use three
     * distinct group ids.
     */
    private static final String[][] CHANNELS = {
        {"bingo_announcements", "bingo_general_group", "#F59E0B"},
        {"bingo_game_alerts", "bingo_games_group", "#F59E0B"},
        {"bingo_fast_game_alerts", "bingo_games_group", "#3B82F6"},
        {"bingo_wallet_alerts", "bingo_finance_group", "#10B981"},
        {"bingo_win_alerts", "bingo_general_group", "#F59E0B"},
    };

    @Test
    public void launchStartsBridgeAndRegistersChannelsOnEveryCreate() {
        // The device's part: the WebView package that Capacitor's bridge asks for.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120.0.0.0";
        // This is set before setup so the bridge finds a WebView package when onCreate runs.
        ShadowWebView.setCurrentWebViewPackage(webView);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertLaunched(controller.get());
        // Recreate runs onCreate again, so counts that stay at 3 and 5 show that registering the
        // same ids twice adds no duplicates.
        controller.recreate();
        assertLaunched(controller.get());
    }

    private static void assertLaunched(MainActivity activity) {
        assertNotNull(activity.getBridge());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals(3, manager.getNotificationChannelGroups().size());
        assertEquals(5, manager.getNotificationChannels().size());
        for (String[] expected : CHANNELS) {
            NotificationChannel channel = manager.getNotificationChannel(expected[0]);
            assertEquals(expected[1], channel.getGroup());
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
            // parseColor turns a string such as "#F59E0B" into an opaque ARGB int to compare with
            // the stored colour.
            assertEquals(Color.parseColor(expected[2]), channel.getLightColor());
        }
    }
}
