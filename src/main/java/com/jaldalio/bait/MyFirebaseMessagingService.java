/*
 * Receives Firebase Cloud Messaging pushes and turns their data payload into system notifications.
 * onMessageReceived hands each message to getImage, which copies the payload fields into static
 * Config fields and into this class's static jenis and tokenfcm, then picks one of three builders.
 * The choice depends on the jenis value and on whether a token is present. Each builder reads
 * title, content and idberita back from Config, so getImage must fill Config before calling any of
 * them. All three post on channel "101" and record, in shared preferences, data for the screen
 * they open.
 */
package com.jaldalio.bait;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static String title;
    public static String content;
    public static String userurl;
    /**
     * Static, so it keeps the last received message's value for the life of the process, not per
     * message.
     */
    public static String jenis;
    public static String tokenfcm;
    public static String urlimage;

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

    // Reads the push payload and shows the notification that matches its type and target member
    private void getImage(RemoteMessage remoteMessage){
        // Map.get gives null for any key the sender left out, so a missing field reaches Config as
        // null.
        Map<String, String> notifData = remoteMessage.getData();
        Config.title = notifData.get("title");
        Config.content = notifData.get("content");
        Config.jenis = notifData.get("jenis");
        Config.token = notifData.get("token");
        Config.idberita = notifData.get("idberita");

        jenis = notifData.get("jenis");
        tokenfcm = notifData.get("token");
        // A non-empty token targets one member, and the notification is shown only when the token
        // equals the stored IDMEMBER and IS_LOGIN is true. For example, token "123" with IDMEMBER
        // "123", logged in, and jenis "poin" reaches sendnotifuser. A mismatched token shows
        // nothing.
        if (! (tokenfcm == null || tokenfcm.equals("") || tokenfcm.isEmpty())) {
            // With a token present, only "umum" and "poin" are handled; "news" or any other value
            // posts nothing.
            if (jenis.equals("umum")) {
                if (tokenfcm.equals(SharedPrefUtils.getStringPreference(MyFirebaseMessagingService.this, "IDMEMBER"))
                        && SharedPrefUtils.getBooleanPreference(MyFirebaseMessagingService.this, "IS_LOGIN", false)) {
                    sendnotifumum();
                }
            } else if (jenis.equals("poin")) {
                if (tokenfcm.equals(SharedPrefUtils.getStringPreference(MyFirebaseMessagingService.this, "IDMEMBER"))
                        && SharedPrefUtils.getBooleanPreference(MyFirebaseMessagingService.this, "IS_LOGIN", false)) {
                    sendnotifuser();
                }
            }
        }else {
            // With no token the push is for everyone: "umum" opens the notification list and
            // "news" opens the article. "poin" without a token is ignored.
            if (jenis.equals("umum")) {
                sendnotifumum();
            }else if (jenis.equals("news"))
                sendnotifall();
        }

    }

    private void sendnotifall() {
        // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998. Distinct ids let a new
        // notification sit beside earlier ones instead of replacing them.
        int notificationId = new Random().nextInt(8999) + 1000;
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent i = new Intent(getApplicationContext(), DetailBeritaNotif.class);
        i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The article id is passed both as the "idber" extra and, below, as the IDBERITA
        // preference.
        i.putExtra("idber", Config.idberita);

        SharedPrefUtils.setStringPreference(MyFirebaseMessagingService.this, "IDBERITA", Config.idberita);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Whichever of the three methods first creates "101"
        // fixes its importance; later calls can update its name and description but not its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("101", "Notification", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(Config.title);
            notificationChannel.enableLights(true);
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            manager.createNotificationChannel(notificationChannel);
        }
        // Below API 26 the channel id is ignored, and sound and priority come from this builder
        // instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "101")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(Config.title)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentText(Config.content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Config.content))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        manager.notify(notificationId, builder.build());
    }

    private void sendnotifumum() {
        int notificationId = new Random().nextInt(8999) + 1000;
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent i = new Intent(getApplicationContext(), HalamanNotifikasi.class);
        i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // Written when the notification is posted, not when it is tapped, so the flag is set even
        // if the user never opens it.
        SharedPrefUtils.setStringPreference(MyFirebaseMessagingService.this, "KLIK", "Dari notif atas");

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, 0);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("101", "Notification", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription(Config.title);
            notificationChannel.enableLights(true);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            manager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "101")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(Config.title)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentText(Config.content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Config.content))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        manager.notify(notificationId, builder.build());
    }

    private void sendnotifuser() {
        int notificationId = new Random().nextInt(8999) + 1000;
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Repeats the IS_LOGIN check already made in getImage; if the user has logged out
        // meanwhile, nothing is posted.
        if (SharedPrefUtils.getBooleanPreference(MyFirebaseMessagingService.this, "IS_LOGIN", false)) {
            Intent i = new Intent(getApplicationContext(), PencairanNotif.class);
            i.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            // The payload's idberita field is reused as the point id, sent as the "idpoin" extra
            // and stored as IDPOIN.
            i.putExtra("idpoin", Config.idberita);
            SharedPrefUtils.setStringPreference(MyFirebaseMessagingService.this, "IDPOIN", Config.idberita);

            SharedPrefUtils.setStringPreference(MyFirebaseMessagingService.this, "KLIK", "Dari notif atas");

            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, i, 0);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("101", "Notification", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(Config.title);
                notificationChannel.enableLights(true);
                notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                notificationChannel.enableVibration(true);
                manager.createNotificationChannel(notificationChannel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "101")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(Config.title)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentText(Config.content)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(Config.content))
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            manager.notify(notificationId, builder.build());
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage){
        super.onMessageReceived(remoteMessage);
        // Every data message goes through getImage; the base call does no display of its own here.
        getImage(remoteMessage);
    }
}
