/*
 * Registers the app's Android notification channels and the groups that hold them each time the
 * Capacitor main activity is created. Groups are registered first, then five high-importance
 * channels are each attached to one of those groups by ID and given lights, vibration and a
 * launcher badge. On Android versions before channels existed, nothing is done.
 */
package ralsalix.samuelaberra.dev;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bridge setup in the superclass runs first; channel creation does not depend on it.
        super.onCreate(savedInstanceState);
        createNotificationChannels();
    }

    /**
     * This is safe to call on every launch, because re-creating a channel or group with an
     * existing ID does not duplicate it. The platform updates only the name and description of an
     * existing channel, so changes to importance, lights or vibration here do not reach existing
     * installs unless the channel ID changes.
     */
    private void createNotificationChannels() {
        // Notification channels were added in API 26 (O). Below that level this whole method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // If the notification service is missing, the method returns before any group or
            // channel is registered.
            if (manager == null) {
                return;
            }

            NotificationChannelGroup gamesGroup = new NotificationChannelGroup(
                "bingo_games_group",
                "Bingo Games"
            );
            NotificationChannelGroup financeGroup = new NotificationChannelGroup(
                "bingo_finance_group",
                "Account & Finance"
            );
            NotificationChannelGroup generalGroup = new NotificationChannelGroup(
                "bingo_general_group",
                "Announcements & Wins"
            );
            // The groups are registered before any channel that names them in setGroup, so every
            // group ID a channel refers to already exists.
            manager.createNotificationChannelGroup(gamesGroup);
            manager.createNotificationChannelGroup(financeGroup);
            manager.createNotificationChannelGroup(generalGroup);

            // With IMPORTANCE_HIGH, notifications on this channel can appear as heads-up alerts.
            // Code that posts notifications must use this exact channel ID string to target it.
            NotificationChannel announcements = new NotificationChannel(
                "bingo_announcements",
                "Announcements & News",
                NotificationManager.IMPORTANCE_HIGH
            );
            announcements.setDescription("Important updates, promotions, and general announcements");
            // The group ID must match a group registered above; here, announcements share the
            // general group with the wins channel.
            announcements.setGroup("bingo_general_group");
            announcements.enableLights(true);
            announcements.setLightColor(Color.parseColor("#F59E0B"));
            announcements.enableVibration(true);
            announcements.setShowBadge(true);
            manager.createNotificationChannel(announcements);

            NotificationChannel classicGames = new NotificationChannel(
                "bingo_game_alerts",
                "Classic Bingo Alerts",
                NotificationManager.IMPORTANCE_HIGH
            );
            classicGames.setDescription("Alerts when new classic bingo games open");
            classicGames.setGroup("bingo_games_group");
            classicGames.enableLights(true);
            classicGames.setLightColor(Color.parseColor("#F59E0B"));
            classicGames.enableVibration(true);
            classicGames.setShowBadge(true);
            manager.createNotificationChannel(classicGames);

            // This channel shares the games group with the classic alerts channel and differs from
            // it only in its ID, text and light colour.
            NotificationChannel fastGames = new NotificationChannel(
                "bingo_fast_game_alerts",
                "Fast Bingo Alerts",
                NotificationManager.IMPORTANCE_HIGH
            );
            fastGames.setDescription("Alerts when new fast bingo rounds open");
            fastGames.setGroup("bingo_games_group");
            fastGames.enableLights(true);
            fastGames.setLightColor(Color.parseColor("#3B82F6"));
            fastGames.enableVibration(true);
            fastGames.setShowBadge(true);
            manager.createNotificationChannel(fastGames);

            // This is the only channel in the finance group.
            NotificationChannel wallet = new NotificationChannel(
                "bingo_wallet_alerts",
                "Wallet & Transactions",
                NotificationManager.IMPORTANCE_HIGH
            );
            wallet.setDescription("Deposit confirmations, withdrawals, and balance alerts");
            wallet.setGroup("bingo_finance_group");
            wallet.enableLights(true);
            wallet.setLightColor(Color.parseColor("#10B981"));
            wallet.enableVibration(true);
            wallet.setShowBadge(true);
            manager.createNotificationChannel(wallet);

            NotificationChannel wins = new NotificationChannel(
                "bingo_win_alerts",
                "Wins & Jackpots",
                NotificationManager.IMPORTANCE_HIGH
            );
            wins.setDescription("Celebratory alerts for game wins, leaderboards, and jackpots");
            wins.setGroup("bingo_general_group");
            wins.enableLights(true);
            wins.setLightColor(Color.parseColor("#F59E0B"));
            wins.enableVibration(true);
            wins.setShowBadge(true);
            // This is the last channel registered, completing two channels in the general group,
            // two in the games group and one in the finance group.
            manager.createNotificationChannel(wins);
        }
    }
}
