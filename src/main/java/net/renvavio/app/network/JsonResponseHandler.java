/*
 * Adapts the loopj JSON handler so that subclasses override only a string-coded onFailure and
 * typed onSuccess(msg, value) methods. The final library callbacks log the body and unwrap a JSON
 * object that carries a "result" envelope. They route the payload by its runtime type and turn
 * anything thrown into a failure code. Every success or failure path sets isFinished and then
 * sends the finish message, which sendMessage passes at most once. Reflection over the subclass's
 * own declared onSuccess methods picks the overload used for a null payload.
 */
package net.renvavio.app.network;

import android.os.Message;
import android.os.NetworkOnMainThreadException;

import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketException;
import java.net.UnknownHostException;

import net.renvavio.app.ToastHelper;
import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重定义的JSON请求处理类，实现任一Http请求状态或成功的JSON数据处理（避免繁琐的定义）
 */
public abstract class JsonResponseHandler extends JsonHttpResponseHandler {
	/**
	 * Created from getClass(), so log lines carry the concrete subclass name, not this base class.
	 */
	protected final Logger logger = LogManager.getLogger(this.getClass());
	/**
	 * Set by the callback paths before they send the finish message; sendMessage reads it under
	 * the lock to decide whether a finish message may pass.
	 */
	protected volatile boolean isFinished;
	/**
	 * Read and written only inside the synchronized block in sendMessage.
	 */
	protected boolean isSendFinished;

	/**
	 * 验证onSuccess参数类型定义
	 * 
	 * @param clazz
	 * @return
	 */
	protected boolean isOverrideSuccessMethodWithParamType(Class<?> clazz) {
		// Only methods declared on the runtime class itself are searched, so an override in an
		// intermediate superclass is not found. For example, a subclass declaring
		// onSuccess(String, JSONObject) gives true for JSONObject.class and false for
		// JSONArray.class, and onSuccess(String, boolean) does not match Boolean.class.
		Class<?> clz = null;
		Method[] ms = this.getClass().getDeclaredMethods();
		for (Method m : ms) {
			if (m.getName().equals("onSuccess")) {
				Class<?>[] param = m.getParameterTypes();
				if (param != null && param.length == 2 && param[0].equals(String.class)) {
					clz = param[1];
					if (clz.equals(clazz)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 自定义的处理OnFailure事件，实现统一处理OnFailure事件
	 * 
	 * @param statusCode
	 * @param code
	 * @param msg
	 * @param throwable
	 */
	private void handleOnFailure(int statusCode, String code, String msg, Throwable throwable) {
		// Order matters: SocketException, UnknownHostException and HttpResponseException are all
		// IOExceptions, so they are tested before the generic 3002 branch.
		// NetworkOnMainThreadException is a RuntimeException, so it is tested before 4001.
		try {
			if (throwable != null) {
				if (throwable instanceof NetworkOnMainThreadException) {
					onFailure("4002", "在主线程上调用了网络请求", throwable);
				}
				else if (throwable instanceof SocketException) {
					onFailure("3000", throwable.getMessage(), throwable);
				}
				else if (throwable instanceof UnknownHostException) {
					onFailure("3001", throwable.getMessage(), throwable);
				}
				else if (throwable instanceof HttpResponseException) {
					// The HTTP status is prefixed with "2", so a 404 becomes "2404". The default
					// onFailure then shows it as code=404 through substring(1).
					onFailure("2" + statusCode, msg, throwable);
				}
				else if (throwable instanceof IOException) {
					onFailure("3002", throwable.getMessage(), throwable);
				}
				else if (throwable instanceof RuntimeException || throwable instanceof JSONException) {
					onFailure("4001", throwable.getMessage(), throwable);
				}
				else {
					onFailure("5001", throwable.getMessage(), throwable);
				}
			}
			else if (statusCode > 0) {
				// Without an exception, a positive HTTP status still maps to a 2xxx server code.
				onFailure("2" + statusCode, msg, throwable);
			}
			else {
				// Reached from the envelope path with the server's own code, for example "10000".
				onFailure(code, msg, throwable);
			}
		}
		catch (Exception e) {
			logger.e(e.getMessage(), e);
		}
		finally {
			this.isFinished = true;
			this.sendFinishMessage();
		}

	}

	/**
	 * Final, so subclasses cannot bypass the code mapping. The code argument is null because the
	 * status or the exception decides the code.
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		this.handleOnFailure(statusCode, null, responseString, throwable);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		this.handleOnFailure(statusCode, null, errorResponse == null ? null : errorResponse.toString(), throwable);
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		this.handleOnFailure(statusCode, null, errorResponse == null ? null : errorResponse.toString(), throwable);
	}

	/**
	 * 可被重写的处理Onfailure回调方法
	 * 
	 * @param code
	 *            code以1开始为应用失败，code以2开始为服务器失败，code以3开始为网络失败（客户端服务器连接失败，网络错误）
	 *            ，code以4开始为系统失败，code以5开始为未定义系统失败。
	 * @param msg
	 *            失败消息
	 * @param e
	 *            异常
	 */
	protected void onFailure(String code, String msg, Throwable e) {
		// "10000" is tested before the prefix checks. Other codes starting with "1", or any
		// unmatched prefix, fall through and show the server message itself.
		logger.e("code=" + code + " msg=" + msg, e);

		if (code.equals("10000")) {
			ToastHelper.showToast("请登录");
		}
		else if (code.startsWith("3")) {
			ToastHelper.showToast("网络异常，请检查网络!");
		}
		else if (code.startsWith("2")) {
			ToastHelper.showToast("服务器出错(code=" + code.substring(1) + ")");
		}
		else if (code.startsWith("4")) {
			ToastHelper.showToast("系统异常");
		}
		else if (code.startsWith("5")) {
			ToastHelper.showToast("501系统异常");
		}
		else {
			ToastHelper.showToast(msg);
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		// A failing subclass callback lands here, including the exception from an onSuccess
		// overload that was not overridden. The throwable branch of handleOnFailure maps such a
		// RuntimeException to "4001".
		try {
			if (logger.isDebugEnable())
				logger.d(response.toString());

			this.onSuccess("", response);

		}
		catch (Throwable e) {
			this.handleOnFailure(0, e.getMessage(), e.getMessage(), e);
			// Returns without setting isFinished here, because handleOnFailure has already
			// finished the request and sent the finish message.
			return;
		}
		this.isFinished = true;
		this.sendFinishMessage();
	}

	/**
	 * The overload checks run in order JSONArray, JSONObject, Boolean, then String. A subclass
	 * declaring both the array and the object overloads gets the array one with null.
	 */
	protected void dispatchNull(String msg) throws Exception {
		if (this.isOverrideSuccessMethodWithParamType(JSONArray.class)) {
			this.onSuccess(msg, (JSONArray) null);
		}
		else if (this.isOverrideSuccessMethodWithParamType(JSONObject.class)) {
			this.onSuccess(msg, (JSONObject) null);
		}
		else if (this.isOverrideSuccessMethodWithParamType(Boolean.class)) {
			this.onSuccess(msg, (Boolean) null);
		}
		else {
			this.onSuccess(msg, (String) null);
		}
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (logger.isDebugEnable())
				logger.d(response.toString());

			// The envelope needs result.code and result.message. If either is missing, getString
			// throws JSONException, which the catch turns into "4001".
			if (response.has("result")) {
				JSONObject result = response.getJSONObject("result");
				String code = result.getString("code");
				String msg = result.getString("message");
				Object data;
				if (response.has("data")) {
					data = response.get("data");
				}
				else {
					data = null;
				}

				// Any code other than "0000" goes to onFailure unchanged, so "10000" shows the
				// login prompt.
				if (!code.equals("0000")) {
					handleOnFailure(0, code, msg, null);
					return;
				}

				// Both an absent "data" key and an explicit JSON null go to dispatchNull.
				if (data != null && JSONObject.NULL != data) {
					if (data instanceof JSONObject) {
						this.onSuccess(msg, (JSONObject) data);
					}
					else if (data instanceof JSONArray) {
						this.onSuccess(msg, (JSONArray) data);
					}
					else if (data instanceof Boolean) {
						this.onSuccess(msg, (Boolean) data);
					}
					else {
						// Numbers and strings are passed as text, so data 42 arrives as "42".
						this.onSuccess(msg, data.toString());
					}
				}
				else {
					this.dispatchNull(msg);
				}
			}
			else {
				// An object without a "result" key is handed over whole, with an empty message.
				this.onSuccess("", response);
			}
		}
		catch (Throwable e) {
			this.handleOnFailure(0, e.getMessage(), e.getMessage(), e);
			return;
		}

		this.isFinished = true;
		this.sendFinishMessage();
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, String responseString) {
		// Plain-text bodies go straight to the String overload, with an empty message.
		try {
			if (logger.isDebugEnable())
				logger.d(responseString);

			this.onSuccess("", responseString);
		}
		catch (Throwable e) {
			this.handleOnFailure(0, e.getMessage(), e.getMessage(), e);
			return;
		}
		this.isFinished = true;
		this.sendFinishMessage();
	}

	/**
	 * 可被重写的处理成功回调方法
	 * 
	 * @param msg
	 * @param response
	 * @throws Exception
	 */
	protected void onSuccess(String msg, JSONArray response) throws Exception {
		// Throwing makes a missing override appear as failure code 4001 through the callers'
		// catch, instead of a silent success.
		throw new RuntimeException("没有重写OnSuccess(String msg, JSONArray response)");
	}

	/**
	 * 可被重写的处理成功回调方法
	 * 
	 * @param msg
	 * @param response
	 * @throws Exception
	 */
	protected void onSuccess(String msg, JSONObject response) throws Exception {
		throw new RuntimeException("没有重写OnSuccess(String msg, JSONObject response)");
	}

	/**
	 * 可被重写的处理成功回调方法
	 * 
	 * @param msg
	 * @param response
	 * @throws Exception
	 */
	protected void onSuccess(String msg, String response) throws Exception {
		throw new RuntimeException("没有重写OnSuccess(String msg, String response)");
	}

	protected void onSuccess(String msg, Boolean response) throws Exception {
		throw new RuntimeException("没有重写OnSuccess(String msg, Boolean response)");
	}

	protected void onSuccess(String msg, int response) throws Exception {
		throw new RuntimeException("没有重写OnSuccess(String msg, int response)");
	}

	@Override
	protected void sendMessage(Message msg) {
		// Finish messages pass only after a callback has completed, and at most once.
		// The check and the flag are taken under one lock, as the request's thread and the main
		// thread can both send it.
		if (msg.what == FINISH_MESSAGE) {
			synchronized (this) {
				if (!this.isFinished || this.isSendFinished) {
					return;
				}

				this.isSendFinished = true;
			}
		}

		// Messages other than finish messages always pass straight through.
		super.sendMessage(msg);
	}
}
