/*
 * Shows an error screen whose button copies the value from `getQq()` in the cached
 * `MyApp.systemInfoBean` to the clipboard, labelled with the Chinese text given. Setting up the
 * actions also asks `toolsPresenter` to load system info. `LoadingActivity` opens this screen when
 * a request fails with code 5005.
 */
package com.galdavex.yiciyuan.ui;

import android.os.Build;
import android.view.View;
import android.widget.Button;

import com.galdavex.yiciyuan.BuildConfig;
import com.galdavex.yiciyuan.R;
import com.galdavex.yiciyuan.ui.tools.BaseActivity;
import com.galdavex.yiciyuan.ui.tools.MyApp;
import com.galdavex.yiciyuan.utils.ClipboardUtils;

public class ErrorActivity extends BaseActivity {

    private Button button;

    @Override
    public int setLayout() {
        return R.layout.activity_error;
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initView() {
        button = findViewById(R.id.button);
    }

    @Override
    public void initAttr() {

    }

    @Override
    public void initAction() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //复制客服QQ到剪贴板
                if (MyApp.systemInfoBean != null) {
                    ClipboardUtils.clip(ErrorActivity.this,MyApp.systemInfoBean.getData().getSystem().getQq(),"客服QQ");
                }
            }
        });
        // Sent once during setup with the device maker, model, package name and channel, followed
        // by a trailing 0.
        toolsPresenter.loadSystemInfo(Build.MANUFACTURER, Build.MODEL, getPackageName(), BuildConfig.CHANNEL,0);
    }

    @Override
    public void reloadData() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the `BaseActivity` dialog is closed each time the screen
        // returns to the front.
        DialogDismiss();
    }
}
