/*
 * Wraps calls to one remote API in typed static methods: each request method names a server
 * method, hands its form to getHttpResult and unwraps the reply. getHttpResult builds an
 * RqtMessage, which holds the method name and a RequestData carrying the application's shared
 * header with the form as body. It flattens that message into a form-encoded string, sends it
 * through UrlWriter.write2Reply, and parses the reply with Gson into the HttpResult type the
 * caller supplies. A result code above zero counts as success; otherwise the server's error name
 * is thrown as a MobileError.
 */
package com.melveza.ecookbook.base.network;

import com.melveza.ecookbook.ECookBookApplication;
import com.melveza.ecookbook.base.MobileError;
import com.melveza.ecookbook.base.network.requestForm.LoginForm;
import com.melveza.ecookbook.base.network.requestForm.PlaceOrderForm;
import com.melveza.ecookbook.base.network.requestForm.RequestFoodCategoryForm;
import com.melveza.ecookbook.base.network.requestForm.RequestFoodDetailForm;
import com.melveza.ecookbook.base.network.requestForm.RequestOrderForm;
import com.melveza.ecookbook.base.network.requestForm.RequestRestaurantInfoForm;
import com.melveza.ecookbook.base.network.requestForm.RequestRestaurantListForm;
import com.melveza.ecookbook.base.network.requestForm.RequestValidateCodeForm;
import com.melveza.ecookbook.base.network.requestForm.SuggestionForm;
import com.melveza.ecookbook.base.network.requestForm.UpdateNoteForm;
import com.melveza.ecookbook.entity.AppVersion;
import com.melveza.ecookbook.entity.Food;
import com.melveza.ecookbook.entity.FoodCategory;
import com.melveza.ecookbook.entity.LoginResponse;
import com.melveza.ecookbook.entity.Order;
import com.melveza.ecookbook.entity.Restaurant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

public class UrlConnect {
	public static final String serverAddress = "";
	public static final String saveImageAddress = "";
	/**
	 * One Gson instance is shared for serializing request data and for parsing every reply.
	 */
	public static Gson gson = new Gson();

	/**
	 * The header is read from the ECookBookApplication singleton at call time, so that instance
	 * must exist before any request is built; the form may be null, as buildNumber passes.
	 */
	public static RqtMessage getRqtMsg(String method_name, Object form) {
		RqtMessage rqtMsg = new RqtMessage();
		rqtMsg.setMethod_name(method_name);
		RequestHeader header = ECookBookApplication.getInstance().getHeader();
		RequestData data = new RequestData();
		data.setHeader(header);
		data.setBody(form);
		rqtMsg.setData(data);
		return rqtMsg;
	}

	/**
	 * Produces a body such as "method_name=login&data=%7B...%7D": the method name is appended as
	 * is, while the data JSON is URL-encoded so its quotes, braces and ampersands cannot break the
	 * key/value pairs.
	 */
	public static String getRqtMsgForStr(RqtMessage rqtMsg) {
		StringBuffer sb = new StringBuffer();
		sb.append("method_name=" + rqtMsg.getMethod_name());
		sb.append("&");
		try {
			sb.append("data=" + URLEncoder.encode(gson.toJson(rqtMsg.getData()), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run; wrapping it unchecked spares callers from declaring it.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * The type must be the full generic HttpResult type built with a TypeToken, as the methods
	 * below do, so Gson can build the entity in the data field; failures while sending arrive as
	 * MobileError from write2Reply.
	 */
	public static HttpResult getHttpResult(String method_name, Type type,
			Object form) throws MobileError {
		RqtMessage rqtMsg = getRqtMsg(method_name, form);
		String rqtMsgStr = getRqtMsgForStr(rqtMsg);
		String resultStr = UrlWriter.write2Reply(rqtMsgStr);
		HttpResult httpResult = gson.fromJson(resultStr, type);
		return httpResult;
	}

	public static String requestValidateCode(RequestValidateCodeForm form)
			throws MobileError {
		// The anonymous TypeToken subclass keeps the generic argument at runtime, which a plain
		// class literal cannot do.
		Type type = new TypeToken<HttpResult<String>>() {
		}.getType();
		HttpResult<String> result = UrlConnect.getHttpResult(
				"requestValidateCode", type, form);
		// Success rule shared by the methods below: a result of 1 or more returns the payload,
		// while 0 or a negative value throws a MobileError carrying the server's error_name.
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static LoginResponse login(LoginForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<LoginResponse>>() {
		}.getType();
		HttpResult<LoginResponse> result = UrlConnect.getHttpResult(
				"login", type, form);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static Restaurant requestRestaurantInfo(RequestRestaurantInfoForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<Restaurant>>() {
		}.getType();
		HttpResult<Restaurant> result = UrlConnect.getHttpResult(
				"requestRestaurantInfo", type, form);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}

	public static ArrayList<Restaurant> requestRestaurantList(RequestRestaurantListForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<ArrayList<Restaurant>>>() {
		}.getType();
		HttpResult<ArrayList<Restaurant>> result = UrlConnect.getHttpResult(
				"requestRestaurantList", type, form);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static ArrayList<FoodCategory> requestFoodCategory(RequestFoodCategoryForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<ArrayList<FoodCategory>>>() {
		}.getType();
		HttpResult<ArrayList<FoodCategory>> result = UrlConnect.getHttpResult(
				"requestFoodCategory", type, form);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static Order placeOrder(PlaceOrderForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<Order>>() {
		}.getType();
		HttpResult<Order> result = UrlConnect.getHttpResult(
				"placeOrder", type, form);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static ArrayList<Order> requestOrderList(RequestOrderForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<ArrayList<Order>>>() {
		}.getType();
		HttpResult<ArrayList<Order>> result = UrlConnect.getHttpResult(
				"requestOrderList", type, form);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static Food requestFoodDetail(RequestFoodDetailForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<Food>>() {
		}.getType();
		HttpResult<Food> result = UrlConnect.getHttpResult(
				"requestFoodDetail", type, form);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static boolean updateNote(UpdateNoteForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<Boolean>>() {
		}.getType();
		HttpResult<Boolean> result = UrlConnect.getHttpResult(
				"updateNote", type, form);
		// Returns true without reading the Boolean payload, so failure is reported only through
		// the thrown MobileError and never as false.
		if (result.getResult() > 0) {
			return true;
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static AppVersion buildNumber()
			throws MobileError {
		Type type = new TypeToken<HttpResult<AppVersion>>() {
		}.getType();
		HttpResult<AppVersion> result = UrlConnect.getHttpResult(
				"buildNumber", type, null);
		if (result.getResult() > 0) {
			return result.getData();
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
	
	public static boolean suggestion(SuggestionForm form)
			throws MobileError {
		Type type = new TypeToken<HttpResult<Boolean>>() {
		}.getType();
		HttpResult<Boolean> result = UrlConnect.getHttpResult(
				"suggestion", type, form);
		// Like updateNote, success ignores the payload and failure surfaces only as a MobileError.
		if (result.getResult() > 0) {
			return true;
		} else {
			MobileError error = new MobileError(result.getError_name());
			throw error;
		}
	}
}
