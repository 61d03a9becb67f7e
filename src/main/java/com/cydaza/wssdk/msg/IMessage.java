/*
 * Contract for a message that converts its body to and from raw bytes.
 */
package com.cydaza.wssdk.msg;

public interface IMessage {
    byte[] toData();

    void fromData(byte[] data);
}
