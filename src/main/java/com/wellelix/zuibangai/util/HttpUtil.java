/*
 * Sends a form-encoded POST over HttpURLConnection and returns the whole response body as a UTF-8
 * string. The body is built first from the name/value pairs and then written with its exact length
 * declared. The status is checked before the response is read, and the connection is always
 * disconnected in the finally block.
 */
package com.wellelix.zuibangai.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * http请求工具
 */
public class HttpUtil {

	private static final String CHARSET = "UTF-8";

	/**
	 * 以表单(UTF-8)方式POST参数，返回响应内容；网络错误或响应码不是200时抛出异常
	 */
	public static String excuteHttpPost(String url, List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Names and values are percent-encoded as UTF-8, with spaces as '+'. A null value
				// still sends the name, so the pairs (a,"1 2") and (b,null) become a=1+2&b=. Null
				// or empty params give an empty body.
				form.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=');
				if (pair.getValue() != null) {
					form.append(URLEncoder.encode(pair.getValue(), CHARSET));
				}
			}
		}
		byte[] body = form.toString().getBytes(CHARSET);

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			// Fixed-length mode sends a Content-Length of body.length and requires exactly that
			// many bytes to be written.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			int code = conn.getResponseCode();
			// Only 200 counts as success. Any other code, other 2xx codes included, becomes an
			// IOException carrying the code and the URL.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("http " + code + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			// Reads to the end of the stream in 4096-byte chunks, so the whole response is held in
			// memory before it is decoded.
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			in.close();
			return new String(bos.toByteArray(), CHARSET);
		} finally {
			conn.disconnect();
		}
	}
}
