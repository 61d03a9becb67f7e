/*
 * Plays the device's default notification sound, vibrates briefly, or does both, chosen by the int
 * code passed to playRingAndVibrator, the only public method. The helpers keep no state: each call
 * looks up the vibrator service or the default sound URI again. Sound plays through a one-shot
 * MediaPlayer that frees itself when the sound ends.
 */
package com.cydaza.im_component.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

public class BellAndVibrationUtils {
    private static Uri getDefaultRingtoneUri(Context context , int type){
       return RingtoneManager.getActualDefaultRingtoneUri(context, type);
    }
    private Ringtone getDefaultRingtone(Context context , int type){
        return RingtoneManager.getRingtone(context, RingtoneManager.getActualDefaultRingtoneUri(context, type));
    }
    private static void PlayRingTone(Context context, int type){
        try {

            // MediaPlayer.create returns null if the sound can't be opened; the exception from the
            // next call is caught below, and nothing plays.
            MediaPlayer mPlayer = MediaPlayer.create(context, getDefaultRingtoneUri(context, type));
            mPlayer.setLooping(false) ;
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // No reference to the player outlives this method, so releasing it here is
                    // what frees it.
                    mp.release();
                }
            });
            mPlayer.start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private static void vibrate(final Context context, long nSeconds){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // On devices without a vibrator, the call is skipped silently.
        if(vibrator.hasVibrator()){
            // Vibrator.vibrate(long) takes its duration in milliseconds.
            vibrator.vibrate(nSeconds);
        }
    }

    private static void vibrate(final Context context, long pattern[],int isRepeat){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator.hasVibrator()){
            // The pattern alternates off and on durations in milliseconds, starting with an off
            // delay; a repeat index of -1 plays it once.
            vibrator.vibrate(pattern,isRepeat);
        }
    }

    private static void virateCancle(final Context context){
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator.hasVibrator()){
            vibrator.cancel();
        }
    }

    /**
     * @param type 0响铃&震动  1响铃 2震动
     */
    public static void playRingAndVibrator(Context context, int type){
        // Worked pattern: wait 200 ms, then vibrate for 400 ms, once.
        long[] pattern = {200,400};
        // Any type other than 0, 1 or 2 matches no case and does nothing.
        switch (type){
            case 0:
                PlayRingTone(context, RingtoneManager.TYPE_NOTIFICATION);
                vibrate(context, pattern,-1);
                break;
            case 1:
                PlayRingTone(context, RingtoneManager.TYPE_NOTIFICATION);
                break;
            case 2:
                vibrate(context, pattern,-1);
                break;
        }
    }

}
