/*
 * Sends one blocking HTTP POST per call to a server URL and returns the reply body as text. The
 * URL comes from the "ecookbook.server" system property or a built-in default. Network failures
 * become MobileError messages for the caller to show.
 */
package com.melveza.ecookbook.base.network;

import com.melveza.ecookbook.base.MobileError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class UrlWriter {
	
	public static String write2Reply(String msg) throws MobileError {
		String result = null;
		// Setting the ecookbook.server system property redirects every later call without changing
		// code.
		String httpUrl = System.getProperty("ecookbook.server", "https://203.0.113.10/mallc/api/control.php");
		HttpURLConnection urlConn = null;
		try {
			URL url = new URL(httpUrl);
			urlConn = (HttpURLConnection) url.openConnection();
			urlConn.setRequestMethod("POST");
			urlConn.setDoOutput(true);
			// Both timeouts are 40000 ms (40 s); a stalled read ends in the SocketTimeoutException
			// handled below.
			urlConn.setReadTimeout(40000);
			urlConn.setConnectTimeout(40000);
			// The body is the form-encoded string built by UrlConnect.getRqtMsgForStr.
			urlConn.getOutputStream().write(msg.getBytes());
			urlConn.getOutputStream().flush();
			urlConn.getOutputStream().close();
			urlConn.connect();
			InputStream in = urlConn.getInputStream();
			BufferedReader br = new BufferedReader(
					new InputStreamReader(in));
			String line = null;
			StringBuffer sb = new StringBuffer();
			// readLine strips line endings, so each line is re-terminated with "\n" and the result
			// ends with a newline.
			while ((line = br.readLine()) != null) {
				sb.append(line+"\n");
			}
			result = sb.toString();
		} catch (SocketTimeoutException e) {
			MobileError error = new MobileError("网络连接失败,请检查你的网络!");
			throw error;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ConnectException e) {
			e.printStackTrace();
			MobileError error = new MobileError("网络连接失败,请检查你的网络!");
			throw error;
		} catch (IOException e) {
			e.printStackTrace();
			MobileError error = new MobileError("系统错误!");
			throw error;
		} finally {
			// Runs on success and on every thrown error, releasing the connection.
			if(urlConn!=null) {
				urlConn.disconnect();
			}
		}
		return result;
	}
}
