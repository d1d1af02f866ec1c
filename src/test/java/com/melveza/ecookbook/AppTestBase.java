/*
 * Gives every activity test a fresh stub server, plus helpers that drive the app as a user would.
 * These helpers log in, place orders, pick a restaurant, fake a location fix, follow started
 * intents and scan QR codes. Each test starts with startServer and ends with stopServer. Because
 * network work runs on worker threads, tests call waitFor and idle the main looper until results
 * reach the UI. Logins and restaurant choices go through the same SharedPreferences file the app
 * reads.
 */
package com.melveza.ecookbook;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melveza.ecookbook.activity.MainActivity;
import com.melveza.ecookbook.base.network.UrlConnect;
import com.melveza.ecookbook.base.network.requestForm.LoginForm;
import com.melveza.ecookbook.base.network.requestForm.PlaceOrderForm;
import com.melveza.ecookbook.base.network.requestForm.RequestValidateCodeForm;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.entity.QrcodeInfo;
import com.melveza.ecookbook.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Runs each test against a fresh replacement server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;
	protected Context app;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, so test runs cannot clash on a fixed one.
		server = new StubServer(0);
		// The server's control URL is handed to the app's network code through this system
		// property.
		System.setProperty("ecookbook.server", server.controlUrl());
		// Drops any header left over from an earlier test, so the next request builds it again.
		ECookBookApplication.header = null;
		// The picture cache then goes to Robolectric's own folder for external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Runs the main looper until the condition holds, while worker threads talk to the server.
	 */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Ten seconds are allowed before the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling the main looper runs callbacks that workers posted to it, such as UI updates
			// after a reply. Without this step the condition would never change.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			// The short sleep gives worker threads time to get their answers from the server.
			Thread.sleep(10);
		}
	}

	protected SharedPreferences prefs() {
		// Must use the same preferences file name as the app, or the values set here would not be
		// seen.
		return app.getSharedPreferences("ECOOKBOOK_Preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Logs the phone in through UrlConnect with the code the server sent, as LoginActivity stores it.
	 */
	protected void logIn(String tel) throws Exception {
		RequestValidateCodeForm codeForm = new RequestValidateCodeForm();
		codeForm.setMobile(tel);
		LoginForm form = new LoginForm();
		form.setMobile(tel);
		// The code returned here is used directly as the login code, so no message needs to be
		// read.
		form.setValidate(UrlConnect.requestValidateCode(codeForm));
		String sessionid = UrlConnect.login(form).getSessionid();
		// commit writes synchronously, so anything started next reads the new session and phone
		// number.
		prefs().edit().putString("sessionid", sessionid).putString("tel", tel).commit();
		// Cleared again so the next request picks up the stored session.
		ECookBookApplication.header = null;
	}

	/**
	 * Orders one of the food at the table 8 of the restaurant, through UrlConnect.
	 */
	protected static Order placeOrder(int rid, int fid) throws Exception {
		PlaceOrderForm form = new PlaceOrderForm();
		form.setRid(rid);
		QrcodeInfo table = new QrcodeInfo();
		// The seller id is the restaurant id, and the table is always "8".
		table.setSeller_id(rid);
		table.setTableNO("8");
		form.setQrcodeInfo(table);
		Food food = new Food();
		food.setFid(fid);
		food.setFcount(1);
		ArrayList<Food> foods = new ArrayList<Food>();
		foods.add(food);
		form.setFoodList(foods);
		return UrlConnect.placeOrder(form);
	}

	/**
	 * Starts MainActivity with the restaurant already chosen and waits for its menu.
	 */
	protected MainActivity startMainAt(int rid, String rname) throws Exception {
		// With rid and rname already stored, MainActivity loads that restaurant's menu without the
		// chooser.
		prefs().edit().putInt("rid", rid).putString("rname", rname).commit();
		MainActivity main = start(MainActivity.class, new Intent());
		// The menu has arrived once the food list has an adapter.
		waitFor(() -> ((ListView) main.findViewById(R.main.food_lv)).getAdapter() != null);
		return main;
	}

	/**
	 * Gives the phone a location fix, as the network provider would.
	 */
	protected static void locateAt(double latitude, double longitude) throws Exception {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).simulateLocation(here);
		// Waits until the application has recorded the fix. Exact double comparison works because
		// the same value comes back.
		waitFor(() -> ECookBookApplication.getInstance().latitude == latitude);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs the activity through create, start and resume.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Starts the activity that the app asked for last, as Android resolves its intent.
	 */
	protected Activity startNext() throws Exception {
		// getNextStartedActivity removes the intent it returns, so each call sees the next started
		// activity.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return start(resolve(intent), intent);
	}

	@SuppressWarnings("unchecked")
	protected Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
		// An explicit component names the class directly; an implicit intent is resolved through
		// the package manager.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return (Class<? extends Activity>) Class.forName(name);
	}

	/**
	 * Shows the camera a QR code of the text and hands the scanner's answer back to the activity.
	 */
	protected void scan(Activity activity, String text) throws Exception {
		// Encodes the text as a 200x200 QR code in UTF-8, so Chinese text survives the round trip.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				// Set modules become black pixels and the rest white.
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		File picture = File.createTempFile("camera", ".png");
		ImageIO.write(image, "png", picture);
		// The picture's path goes to the scanner through the ecookbook.camera property.
		System.setProperty("ecookbook.camera", picture.getPath());
		// Takes the request the activity made with startActivityForResult.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		// The scanner is only created, and its result is read straight afterwards.
		Activity scanner = Robolectric.buildActivity(resolve(request.intent), new Intent(request.intent)).create().get();
		// The scanner's result code and intent are delivered back to the activity, as
		// onActivityResult would be.
		shadowOf(activity).receiveResult(request.intent, shadowOf(scanner).getResultCode(),
				shadowOf(scanner).getResultIntent());
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static View row(ListView list, int position) {
		// Builds a fresh row with no recycled view, rather than returning the one on screen.
		return list.getAdapter().getView(position, null, list);
	}
}
