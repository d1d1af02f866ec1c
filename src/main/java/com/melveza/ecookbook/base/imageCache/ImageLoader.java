package com.melveza.ecookbook.base.imageCache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.melveza.ecookbook.util.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures by URL: from memory, else from the file cache in FileManager.getSaveFilePath(),
 * else downloaded on a worker thread and saved in that cache.
 */
public class ImageLoader {
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(32);
	// The URL each view was last given, so a late download does not replace a newer picture.
	private final Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private final ExecutorService executorService = Executors.newFixedThreadPool(3);
	private final Handler handler;
	private final File cacheDir;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
		cacheDir = new File(FileManager.getSaveFilePath());
	}

	/**
	 * A null or empty URL leaves the view's placeholder. The flag is kept for the callers and
	 * changes nothing.
	 */
	public void DisplayImage(final String url, final ImageView imageView, boolean flag) {
		imageViews.put(imageView, url);
		if (url == null || url.length() == 0) {
			return;
		}
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				if (loaded == null) {
					return;
				}
				memoryCache.put(url, loaded);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (file.exists()) {
			return BitmapFactory.decodeFile(file.getPath());
		}
		byte[] data;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			in.close();
			conn.disconnect();
			data = bytes.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		// A cache that cannot be written still leaves the downloaded picture to show.
		try {
			cacheDir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
