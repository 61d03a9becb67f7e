/*
 * Lists the two instruction sides, sender and receiver, as fixed int codes 0 and 1.
 */
package com.cydaza.imsdk.moudule.im.utils;

/**
 * 指令类型
 *
 * SENDET_CMD 发送端指令
 * RECEIVER_CMD 接收端指令
 */
public enum  OrderCmdType {

    SENDET_CMD(0),

    RECEIVER_CMD(1);

    int value;

      OrderCmdType(int value) {
          this.value = value;
      }

    public int getValue() {
        return value;
    }
}
