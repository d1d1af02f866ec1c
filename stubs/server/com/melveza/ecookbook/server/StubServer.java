// Stand-in for the app's server (control.php), which can't be had here: it answers the app's
// calls on 127.0.0.1 from data.json beside it, keeps codes, sessions, orders and feedback in
// memory, and serves the restaurants' and foods' pictures and info pages.
package com.melveza.ecookbook.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {
	public static final String LOGIN_ERROR = "登录出错，请重新登录";

	private final HttpServer server;
	private final String base;
	private final Gson gson = new Gson();
	private final Random random = new Random();
	// The version, restaurants and their menus
	public final JsonObject data;
	private final Map<Integer, JsonObject> restaurants = new LinkedHashMap<>();
	public final Map<Integer, JsonArray> menus = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	public final List<JsonObject> orders = new ArrayList<>();
	public final List<String> suggestions = new ArrayList<>();

	private static class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	/**
	 * Starts on the given port of 127.0.0.1; 0 takes a free one.
	 */
	public StubServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		data = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("data.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("restaurants")) {
			JsonObject restaurant = e.getAsJsonObject().deepCopy();
			int rid = restaurant.get("rid").getAsInt();
			restaurant.addProperty("url", base + "/img/r" + rid + ".png");
			restaurant.addProperty("rinfo", base + "/info/r" + rid);
			restaurant.remove("description");
			JsonArray categories = (JsonArray) restaurant.remove("categories");
			for (JsonObject food : foods(categories)) {
				food.addProperty("url", base + "/img/f" + food.get("fid") + ".png");
				food.addProperty("info", base + "/info/f" + food.get("fid"));
			}
			restaurants.put(rid, restaurant);
			menus.put(rid, categories);
		}
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * The address to give the app as the system property ecookbook.server.
	 */
	public String controlUrl() {
		return base + "/mallc/api/control.php";
	}

	/**
	 * The SMS gateway's stand-in: the last code sent to that phone.
	 */
	public synchronized String codeSentTo(String mobile) {
		return codes.get(mobile);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Serving; start the app with -Decookbook.server=" + server.controlUrl());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type;
		if (path.startsWith("/img/")) {
			InputStream in = StubServer.class.getResourceAsStream(path.startsWith("/img/r") ? "restaurant.png" : "food.png");
			body = in.readAllBytes();
			type = "image/png";
		} else if (path.startsWith("/info/")) {
			body = ("<html><body>" + infoText(path.substring(6)) + "</body></html>").getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else {
			String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			body = gson.toJson(reply(request)).getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/**
	 * The description of restaurant rN or the info of food fN.
	 */
	private String infoText(String key) {
		for (JsonElement e : data.getAsJsonArray("restaurants")) {
			JsonObject restaurant = e.getAsJsonObject();
			if (key.equals("r" + restaurant.get("rid"))) {
				return restaurant.get("description").getAsString();
			}
			for (JsonObject food : foods(restaurant.getAsJsonArray("categories"))) {
				if (key.equals("f" + food.get("fid"))) {
					return food.get("info").getAsString();
				}
			}
		}
		return "";
	}

	/**
	 * Takes the body as a form, method_name=NAME&data=JSON, each value URL-encoded.
	 */
	private JsonObject reply(String request) {
		JsonObject result = new JsonObject();
		try {
			Map<String, String> form = new HashMap<>();
			for (String field : request.split("&")) {
				String[] pair = field.split("=", 2);
				form.put(pair[0], URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
			}
			String method = form.get("method_name");
			JsonObject requestData = JsonParser.parseString(form.get("data")).getAsJsonObject();
			JsonObject header = requestData.getAsJsonObject("header");
			JsonObject body = requestData.has("body") ? requestData.getAsJsonObject("body") : new JsonObject();
			String tel = header != null && header.has("sessionid") ? sessions.get(header.get("sessionid").getAsString()) : null;
			result.add("data", call(method, body, tel));
			result.addProperty("result", 1);
		} catch (Refused e) {
			result.addProperty("result", 0);
			result.addProperty("error_name", e.getMessage());
		} catch (RuntimeException e) {
			result.addProperty("result", 0);
			result.addProperty("error_name", "请求格式错误");
		}
		return result;
	}

	private JsonElement call(String method, JsonObject body, String tel) {
		switch (method) {
		case "requestValidateCode": {
			String mobile = body.get("mobile").getAsString();
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mobile, code);
			System.out.println("SMS to " + mobile + ": " + code);
			return new JsonPrimitive(code);
		}
		case "login": {
			String mobile = body.get("mobile").getAsString();
			if (!body.has("validate") || !body.get("validate").getAsString().equals(codes.get(mobile))) {
				throw new Refused("验证码错误");
			}
			String sessionid = UUID.randomUUID().toString();
			sessions.put(sessionid, mobile);
			JsonObject response = new JsonObject();
			response.addProperty("sessionid", sessionid);
			return response;
		}
		case "requestRestaurantList": {
			int id = body.get("id").getAsInt();
			String phone = id == 2 ? needTel(tel) : null;
			List<JsonObject> list = new ArrayList<>();
			for (JsonObject restaurant : restaurants.values()) {
				if (phone == null || !ordersOf(phone, restaurant.get("rid").getAsInt()).isEmpty()) {
					list.add(restaurant);
				}
			}
			if (id == 3) {
				double lat = body.get("lat").getAsDouble();
				double lng = body.get("lng").getAsDouble();
				list.sort(Comparator.comparingDouble(r -> Math.pow(r.get("lat").getAsDouble() - lat, 2)
						+ Math.pow((r.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat)), 2)));
			}
			return gson.toJsonTree(list);
		}
		case "requestRestaurantInfo":
			return restaurant(body);
		case "requestFoodCategory":
			restaurant(body);
			return menus.get(body.get("rid").getAsInt());
		case "requestFoodDetail":
			restaurant(body);
			return food(body.get("rid").getAsInt(), body.get("fid").getAsInt());
		case "placeOrder": {
			needTel(tel);
			int rid = restaurant(body).get("rid").getAsInt();
			JsonArray foodList = new JsonArray();
			float cost = 0;
			if (body.has("foodList")) {
				for (JsonElement e : body.getAsJsonArray("foodList")) {
					JsonObject food = food(rid, e.getAsJsonObject().get("fid").getAsInt()).deepCopy();
					int fcount = e.getAsJsonObject().get("fcount").getAsInt();
					food.addProperty("fcount", fcount);
					cost += food.get("saleprice").getAsFloat() * fcount;
					foodList.add(food);
				}
			}
			if (foodList.size() == 0) {
				throw new Refused("请先点菜");
			}
			Date now = new Date();
			JsonObject order = new JsonObject();
			order.addProperty("orderid", orders.size() + 1);
			order.addProperty("rid", rid);
			order.addProperty("serialid", new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", orders.size() + 1));
			order.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
			order.addProperty("tel", tel);
			order.add("qrcodeInfo", body.get("qrcodeInfo"));
			order.add("foodList", foodList);
			order.addProperty("cost", cost);
			orders.add(order);
			return order;
		}
		case "requestOrderList": {
			List<JsonObject> list = ordersOf(needTel(tel), body.get("rid").getAsInt());
			JsonArray newestFirst = new JsonArray();
			for (int i = list.size() - 1; i >= 0; i--) {
				newestFirst.add(list.get(i));
			}
			return newestFirst;
		}
		case "updateNote": {
			for (JsonObject order : ordersOf(needTel(tel), body.get("rid").getAsInt())) {
				if (order.get("orderid").getAsInt() == body.get("orderid").getAsInt()) {
					order.addProperty("note", body.has("note") ? body.get("note").getAsString() : "");
					return new JsonPrimitive(true);
				}
			}
			throw new Refused("订单不存在");
		}
		case "buildNumber": {
			JsonObject version = new JsonObject();
			version.add("number", data.get("version"));
			return version;
		}
		case "suggestion": {
			String text = body.has("decsription") ? body.get("decsription").getAsString() : "";
			if (text.isEmpty()) {
				throw new Refused("反馈内容不能为空");
			}
			suggestions.add(text);
			System.out.println("Feedback: " + text);
			return new JsonPrimitive(true);
		}
		default:
			throw new Refused("未知的请求: " + method);
		}
	}

	private static String needTel(String tel) {
		if (tel == null) {
			throw new Refused(LOGIN_ERROR);
		}
		return tel;
	}

	private JsonObject restaurant(JsonObject body) {
		JsonObject restaurant = body.has("rid") ? restaurants.get(body.get("rid").getAsInt()) : null;
		if (restaurant == null) {
			throw new Refused("餐厅不存在");
		}
		return restaurant;
	}

	private JsonObject food(int rid, int fid) {
		for (JsonObject food : foods(menus.get(rid))) {
			if (food.get("fid").getAsInt() == fid) {
				return food;
			}
		}
		throw new Refused("菜品不存在");
	}

	private static List<JsonObject> foods(JsonArray categories) {
		List<JsonObject> foods = new ArrayList<>();
		for (JsonElement category : categories) {
			for (JsonElement food : category.getAsJsonObject().getAsJsonArray("foodList")) {
				foods.add(food.getAsJsonObject());
			}
		}
		return foods;
	}

	private List<JsonObject> ordersOf(String tel, int rid) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject order : orders) {
			if (order.get("rid").getAsInt() == rid && tel.equals(order.get("tel").getAsString())) {
				list.add(order);
			}
		}
		return list;
	}
}
