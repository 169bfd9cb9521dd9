package net.renvavio.app.network;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

/**
 * 将返回的data通过Gson转换为T. T is read from the subclass's type argument, so it must be
 * created as a subclass such as new GsonResponseHandler<OrderListResult>() { ... }.
 */
public abstract class GsonResponseHandler<T> extends JsonResponseHandler {
    private final Class<T> resultClass;

    @SuppressWarnings("unchecked")
    protected GsonResponseHandler() {
        resultClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    public Class<T> getResultClass() {
        return resultClass;
    }

    @Override
    protected void onSuccess(String msg, JSONObject response) throws Exception {
        onSuccess(msg, new Gson().fromJson(response.toString(), resultClass));
    }

    protected abstract void onSuccess(String msg, T response);
}
