/*
 * Posts form requests to base_url plus a path and maps the JSON reply onto a bean for a view
 * callback. post is the shared route: it names each value, attaches the stored token, enqueues the
 * call on one static OkHttp client, and picks success or fail by the reply's code field.
 */
package com.galdavex.yiciyuan.presenter;

import android.content.Context;

import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.*;

public class ToolsPresenter {

    public interface ToolsView {
        void loadSystemInfo(SystemInfoBean bean);

        void fail(int code, String error);
    }

    static final String SYSTEM_INFO = "manufacturer,model,packageName,channel,type";
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final ToolsView view;

    public ToolsPresenter(Context context, ToolsView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * type goes out as its decimal text, so 0 is sent as "0".
     */
    public void loadSystemInfo(String manufacturer, String model, String packageName, String channel, int type) {
        post("system/info", SystemInfoBean.class, view::loadSystemInfo, SYSTEM_INFO, manufacturer, model, packageName, channel, "" + type);
    }

    <T> void post(String path, final Class<T> type, final Consumer<T> success, String names, String... values) {
        // Each value takes the name at its index in names, which needs at least values.length
        // entries; with no values the form is empty.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < values.length; i++) {
            form.add(names.split(",")[i], values[i]);
        }
        // The token is reread from preferences on every call, so one saved after an earlier reply
        // is sent; with none saved an empty string goes out.
        client.newCall(new Request.Builder().url(context.getString(R.string.base_url) + path)
                .header("token", SpUtils.getString(context, "TOKEN")).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors report code -1; both callbacks run on an OkHttp worker thread,
                // not the main thread.
                view.fail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the JSON code decides success, not the HTTP status, and the whole reply
                // object is mapped onto type.
                JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
                int code = reply.get("code").getAsInt();
                if (code == 200) {
                    success.accept(new Gson().fromJson(reply, type));
                } else {
                    view.fail(code, reply.get("message").getAsString());
                }
            }
        });
    }
}
