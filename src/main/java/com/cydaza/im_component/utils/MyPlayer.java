package com.cydaza.im_component.utils;

import android.media.MediaPlayer;

/**
 * Plays one voice message at a time. The chat list calls reset, setDataSrc and play for each tap,
 * pause to stop the one playing, and close when the screen goes away.
 */
public class MyPlayer {
    private MediaPlayer player;
    private PlayerListener playerListener;

    public interface PlayerListener {
        void onComplete();

        void onError();
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * The source is a local path or a URL. A source that can't be opened reports onError.
     */
    public void setDataSrc(String src) {
        try {
            getPlayer().setDataSource(src);
        } catch (Exception e) {
            e.printStackTrace();
            if (playerListener != null) {
                playerListener.onError();
            }
        }
    }

    /**
     * Prepares without blocking and starts once prepared.
     */
    public void play() {
        try {
            getPlayer().prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (playerListener != null) {
                playerListener.onError();
            }
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (playerListener != null) {
                        playerListener.onComplete();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (playerListener != null) {
                        playerListener.onError();
                    }
                    return true;
                }
            });
        }
        return player;
    }
}
