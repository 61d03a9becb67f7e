/*
 * Frames messages on a byte stream. Each frame is a 10-byte big-endian header (4-byte body length,
 * 4-byte sequence number, one command byte, one version byte) followed by the body. sendMessage
 * serialises the message, builds the header from the body length, then writes both and flushes.
 * receiveMessage reads exactly one header, decodes it with readHeader and then reads exactly that
 * many body bytes. End of stream, an I/O error or a non-positive length all give null.
 */
package com.cydaza.wssdk.tcps;

import com.cydaza.wssdk.msg.Message;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class Protocol {
    /**
     * Returns null unless given exactly 10 bytes; the result holds length, seq, cmd and version in
     * that order.
     */
    public static int[] readHeader(byte[] data) {
        if (data.length != 10) {
            return null;
        }
        int[] res = new int[4];
        // Each byte is masked with 255 to undo sign extension before it is shifted; for example,
        // bytes 0,0,1,44 give (1<<8)+44 = 300. A set top bit in the first byte gives a negative
        // value.
        int length = ((data[0] & 255) << 24) + ((data[1] & 255) << 16) + ((data[2] & 255) << 8) + (data[3] & 255);
        int seqno = ((data[4] & 255) << 24) + ((data[5] & 255) << 16) + ((data[6] & 255) << 8) + (data[7] & 255);
        // cmd and version are cast without masking, so a byte above 127 comes back negative; for
        // example, 0xFF gives -1.
        int cmd = (int) data[8];
        int version = (int) data[9];
        res[0] = length;
        res[1] = seqno;
        res[2] = cmd;
        res[3] = version;
        return res;
    }

    /**
     * Returns false when the write fails, so the caller can report the send as failed.
     */
    public static boolean sendMessage(OutputStream stream, Message msg) {
        byte[] data = msg.toData();
        // The header length counts only the body bytes from toData, not the 10 header bytes.
        byte[] header = writeHeader(data.length, msg.Seq, msg.Cmd, msg.Version);
        try {
            // 将头、数据同时写入OutputStream
            stream.write(header);
            stream.write(data);
            // 强制将数据写入OS
            stream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Message receiveMessage(InputStream stream) {
        try {
            byte[] headBuf = new byte[10];
            // A stream that ends before all 10 header bytes arrive returns null.
            if (!readFully(stream, headBuf)) {
                return null;
            }
            int[] header = readHeader(headBuf);
            int length = header[0];
            int seq = header[1];
            int cmd = header[2];
            int version = header[3];
            // A zero or negative length, including one from a set top bit, returns null.
            if (length > 0) {
                // A length at or above this cap is not read. Instead, a message with cmd, seq and
                // version all set to -1 and a one-byte body is returned.
                if (length < 352518400) {
                    byte[] databuffer = readBody(stream, length);
                    if (databuffer == null) {
                        return null;
                    }
                    return new Message(cmd, seq, version, databuffer);
                } else {
                    return new Message(-1, -1, -1, new byte[1]);
                }
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean readFully(InputStream stream, byte[] buf) throws IOException {
        int offset = 0;
        while (offset < buf.length) {
            // A single read may fill only part of the buffer, so offset tracks the filled prefix
            // until the buffer is full or the stream ends.
            int n = stream.read(buf, offset, buf.length - offset);
            if (n == -1) {
                return false;
            }
            offset += n;
        }
        return true;
    }

    private static byte[] readBody(InputStream stream, int length) throws IOException {
        // The buffer starts at no more than 8192 bytes and grows as chunks arrive, so a large
        // declared length is not allocated up front.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            // Each read asks for no more than the bytes still owed, so bytes of the next frame
            // stay in the stream.
            int n = stream.read(chunk, 0, Math.min(chunk.length, remaining));
            // A stream that ends in the middle of the body returns null, which receiveMessage
            // passes on.
            if (n == -1) {
                return null;
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "/n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private static String inputStream2String(InputStream is) {
        StringBuffer out = new StringBuffer();
        byte[] b = new byte[4096];
        try {
            for (int n; (n = is.read(b)) != -1; ) {
                out.append(new String(b, 0, n, Charset.forName("gbk")));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toString();
    }

    private static String inputStream2String2(InputStream in_st) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            int ch;
            while ((ch = in_st.read()) != -1) {     // 未读到结尾则继续读
                byteArrayOutputStream.write(ch);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }

    /**
     * 把10个字节的头序列化到字节流
     *
     * @param length  the length property.
     * @param seq     the seq property.
     * @param cmd     the cmd property.
     * @param version the version property.
     * @return the result.
     */
    public static byte[] writeHeader(int length, int seq, int cmd, int version) {
        byte[] header = new byte[10];
        // Writes big-endian, taking each byte from most to least significant; for example, length
        // 300 gives 0,0,1,44.
        header[0] = (byte) (length >> 24 & 255);
        header[1] = (byte) (length >> 16 & 255);
        header[2] = (byte) (length >> 8 & 255);
        header[3] = (byte) (length & 255);
        header[4] = (byte) (seq >> 24 & 255);
        header[5] = (byte) (seq >> 16 & 255);
        header[6] = (byte) (seq >> 8 & 255);
        header[7] = (byte) (seq & 255);
        // cmd and version keep only their low 8 bits.
        header[8] = (byte) (cmd & 255);
        header[9] = (byte) (version & 255);
        return header;
    }

}
