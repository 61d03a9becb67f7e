/*
 * Performs blocking HTTP GET and POST calls with HttpURLConnection and wraps them in asynchronous
 * variants that deliver a parsed JSONObject to a callback. Each async method runs the request on a
 * new thread, calls get or post, parses the body, and posts either onResponse or onError through a
 * Handler on the context's main looper. The blocking methods return the response body as text, or
 * null when anything fails or the status is not 200.
 */
package com.ci123.cidata.android.sdk.internal.utils;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求的帮助类
 */
public class NetUtil {

	//回调接口
	public interface HttpGetJsonCallback {
		/**
		 * Runs on the main thread with the parsed body of a 200 response.
		 */
		void onResponse(JSONObject result);

		/**
		 * Runs on the main thread when no parseable body comes back, since get and post report
		 * failures as null rather than throwing.
		 */
		void onError(Exception e);
	}

	/**
	 * Encodes params into a query string, then requests it on a new thread; both callback paths
	 * are posted to the main thread, never run on the caller's thread.
	 */
	public static void httpGetJson(Context context, final Map<String, String> params, final String url, final HttpGetJsonCallback callback) {
		String queryStr = "";
		for (String key : params.keySet()) {
			String value = params.get(key);
			try {
				// Each pair ends with '&', so {a=1, b=2} gives "a=1&b=2&" in map iteration order;
				// a pair whose encoding throws, such as one with a null value, is logged and left
				// out.
				queryStr += URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8") + "&";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The '?' is appended even when params is empty, giving just url followed by '?'.
		final String finalUrl = url + "?" + queryStr;
		// Bound to the main looper so the callbacks run on the main thread whichever thread called
		// this method.
		final Handler handler = new Handler(context.getMainLooper());
		Thread th = new Thread() {
			public void run() {
				super.run();
				try {
					String str = get(finalUrl);
					// A null or non-JSON body makes the JSONObject constructor throw, and the
					// catch below hands that to onError.
					final JSONObject resultJson = new JSONObject(str);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(resultJson);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(e);
						}
					});
				}

			}
		};
		th.start();
	}

	/**
	 * Same flow as httpGetJson, but POSTs value as the body and sends the given request headers.
	 */
	public static void httpPostString(Context context, final String url, final String value, final Map<String, String> headers, final HttpGetJsonCallback callback) {
		final Handler handler = new Handler(context.getMainLooper());
		Thread th = new Thread() {
			public void run() {
				super.run();
				try {
					String str = post(url, value, headers);
					final JSONObject resultJson = new JSONObject(str);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(resultJson);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(e);
						}
					});
				}

			}
		};
		th.start();
	}

	/**
	 * Same as the other httpPostString, without extra request headers.
	 */
	public static void httpPostString(Context context, final String url, final String value, final HttpGetJsonCallback callback) {
		final Handler handler = new Handler(context.getMainLooper());
		Thread th = new Thread() {
			public void run() {
				super.run();
				try {
					String str = post(url, value);
					final JSONObject resultJson = new JSONObject(str);
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onResponse(resultJson);
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							callback.onError(e);
						}
					});
				}

			}
		};
		th.start();
	}


	/**
	 * http post方法 可以自行添加header
	 */
	public static String post(String url, String value, Map<String, String> headers) {
		return doPost(url, value, headers);
	}


	public static String post(String url, String value) {
		// A null header map makes doPost skip the header loop.
		return doPost(url, value, null);
	}

	/**
	 * post请求具体方法
	 */
	private static String doPost(String url, String value, Map<String, String> headers) {
		HttpURLConnection connection = null;
		try {
			URL url2 = new URL(url);
			connection = (HttpURLConnection) url2.openConnection();
			connection.setRequestMethod("POST");
			// Both timeouts are 5 seconds, so a stalled connect or read fails the call after about
			// that long.
			connection.setReadTimeout(5000);
			connection.setConnectTimeout(5000);
			connection.setDoOutput(true);
			//添加请求头
			if (headers != null) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					connection.setRequestProperty(entry.getKey(), entry.getValue());  //设置自定义的header字段
				}
			}
			// 取得输出流,并使用Write写入
			if (!TextUtils.isEmpty(value)) {
				// The body is written only when value is non-empty; getBytes uses the platform
				// default charset.
				OutputStream out = connection.getOutputStream();
				out.write(value.getBytes());
				out.flush();
				out.close();
			}
			// Any status other than 200, including other 2xx codes, is thrown here and caught
			// below, turning into a null return.
			int i = connection.getResponseCode();
			if (i != 200) {
				throw new NetworkErrorException("response status is " + i);
			}
			return getStringFromInputStream(connection.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null for every failure; the exception is only printed.
			return null;
		} finally {
			if (connection != null) {
				// Runs on both the return and the failure path so the connection is released
				// either way.
				connection.disconnect();
			}
		}
	}


	/**
	 * http get请求的方法
	 */
	public static String get(String url) {
		HttpURLConnection connection = null;
		try {
			URL url2 = new URL(url);
			connection = (HttpURLConnection) url2.openConnection();
			connection.setRequestMethod("GET");
			connection.setReadTimeout(5000);
			connection.setConnectTimeout(5000);
			// getResponseCode sends the request; a non-200 status ends in the catch and a null
			// result.
			int i = connection.getResponseCode();
			if (i != 200) {
				throw new NetworkErrorException("response status is " + i);
			}
			InputStream in = connection.getInputStream();
			return getStringFromInputStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}


	/**
	 * 从InputStream获取字符串的方法
	 */
	private static String getStringFromInputStream(InputStream is) throws IOException {
		// Reads the whole stream into memory in 4096-byte chunks until read returns -1, closes the
		// stream, then decodes the bytes with the default charset.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// 将输入流转移到内存输出流中
		byte[] buffer = new byte[4096];
		int len;
		while ((len = is.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		is.close();
		// 将内存流转换为字符串返回
		String json = bos.toString();
		bos.close();
		return json;
	}
}
