// Stand-in for the QR scanner (the camera is a device): it takes the picture file named by the
// system property ecookbook.camera as what the camera sees and decodes it with zxing.
package com.melveza.ecookbook.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		String picture = System.getProperty("ecookbook.camera");
		Bitmap bitmap = picture == null ? null : BitmapFactory.decodeFile(picture);
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			try {
				String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
						new RGBLuminanceSource(width, height, pixels)))).getText();
				setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text)
						.putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		finish();
	}
}
