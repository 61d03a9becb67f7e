package com.cydaza.imsdk.moudule.interactive.live.bean;

import java.io.Serializable;

/**
 * A live room as RoomListCallback delivers it. No caller reads a field of it.
 */
public class RoomEntity implements Serializable {
}
