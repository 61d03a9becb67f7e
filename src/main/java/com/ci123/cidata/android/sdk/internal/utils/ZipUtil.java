/*
 * Compresses a string into gzip bytes held in memory.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class ZipUtil {
	/**
	 * GZip压缩
	 *
	 * @param primitiveString 原始字符串
	 * @return 压缩后的字节数组
	 */
	public static byte[] gzipString(String primitiveString) {
		// Null or empty input yields a zero-length array, not a gzip stream with header.
		if (primitiveString == null || primitiveString.length() == 0) {
			return "".getBytes();
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = null;
		try {
			gzip = new GZIPOutputStream(out);
			gzip.write(primitiveString.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (gzip != null) {
				try {
					// Closing writes the gzip trailer, so toByteArray below must run after this.
					gzip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// If writing failed, whatever bytes were produced before the failure are returned.
		return out.toByteArray();
	}
}
