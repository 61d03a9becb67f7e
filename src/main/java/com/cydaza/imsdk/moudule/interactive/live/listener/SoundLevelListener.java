/*
 * Receives Zego sound level updates: an array of levels, a single capture level, and a single
 * maximum-level entry.
 */
package com.cydaza.imsdk.moudule.interactive.live.listener;

import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;

public interface SoundLevelListener {
    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo);

    void  maxSoundLevelInfoUpdate(ZegoSoundLevelInfo soundLevelInfo);
}
