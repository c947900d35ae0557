package com.galdavex.yiciyuan.presenter;

import android.content.Context;

import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.utils.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.*;

/** Posts forms with the stored token; replies come back on OkHttp's thread. */
public class ToolsPresenter {

    public interface ToolsView {
        void loadingGinitialsSystemInfo(SystemInfoBean bean);

        void fail(int code, String error);
    }

    interface Success<T> {
        void success(T bean);
    }

    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final ToolsView view;

    public ToolsPresenter(Context context, ToolsView view) {
        this.context = context;
        this.view = view;
    }

    public void loadingGinitialsSystemInfo(String manufacturer, String model, String packageName, String channel, int type) {
        loadSystemInfo("manufacturer", manufacturer, "model", model, "packageName", packageName, "channel", channel, "type", String.valueOf(type));
    }

    void loadSystemInfo(String... fields) {
        post("system/info", SystemInfoBean.class, view::loadingGinitialsSystemInfo, fields);
    }

    <T> void post(String path, final Class<T> type, final Success<T> success, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(context.getString(R.string.base_url) + path)
                .header("token", SpUtils.getString(context, "TOKEN")).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.fail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                JsonObject reply = JsonParser.parseString(body).getAsJsonObject();
                int code = reply.get("code").getAsInt();
                if (code == 200) {
                    success.success(new Gson().fromJson(body, type));
                } else {
                    view.fail(code, reply.get("message").getAsString());
                }
            }
        });
    }
}
