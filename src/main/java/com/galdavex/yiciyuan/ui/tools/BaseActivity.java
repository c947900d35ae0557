/*
 * Base activity whose onCreate sets the subclass's layout, creates a ToolsPresenter bound to
 * itself, then runs initVar, initView, initAttr and initAction in that order. Received system info
 * is stored in MyApp; failures are ignored unless a subclass overrides fail.
 */
package com.galdavex.yiciyuan.ui.tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.galdavex.yiciyuan.bean.SystemInfoBean;
import com.galdavex.yiciyuan.presenter.ToolsPresenter;

public abstract class BaseActivity extends Activity implements ToolsPresenter.ToolsView {

    protected ToolsPresenter toolsPresenter;
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // The presenter exists before the hooks run, so they can already send requests.
        toolsPresenter = new ToolsPresenter(this, this);
        initVar();
        initView();
        initAttr();
        initAction();
    }

    public abstract int setLayout();

    public abstract void initVar();

    public abstract void initView();

    public abstract void initAttr();

    public abstract void initAction();

    public abstract void reloadData();

    @Override
    public void loadSystemInfo(SystemInfoBean bean) {
        MyApp.systemInfoBean = bean;
    }

    @Override
    public void fail(int code, String error) {
    }

    /**
     * Does nothing when no dialog has been assigned.
     */
    public void DialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
