/* Stand-in for Zego's LiveRoom audio/video SDK (a device and renderer that can't be had here): the members the app calls, nothing more. It shows no video and carries no sound. */
package com.zego.zegoavkit2.soundlevel;

/** Sound-level monitor. There is no sound here, so once started it reports nothing. */
public class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();
    private IZegoSoundLevelCallback callback;
    private int cycle = 200;
    private boolean started;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean setCycle(int ms) {
        cycle = ms;
        return true;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public boolean stop() {
        started = false;
        return true;
    }
}
