/*
 * Sends the loading screen's startup requests through the inherited post, each bound to one
 * LoadingView callback. A callback runs only when the reply's JSON code is 200; other codes and
 * network errors go to fail instead.
 */
package com.galdavex.yiciyuan.presenter;

import android.content.Context;

import com.galdavex.yiciyuan.bean.*;

public class LoadingPresenter extends ToolsPresenter {

    public interface LoadingView extends ToolsView {
        void userTokenSuccess(ResultBean resultBean);

        void homeSelectedList(ComicListBean bean);

        void findUserInfo(UserInfoBean bean);

        void getAgreement(AgreementBean bean, int total);

        void getAdGrouping(ResultBean2 bean, String adGroup);

        void adInfo(ResultBean bean);
    }

    /**
     * Names for adInfo's values by position, so adInfo takes at most fifteen values, given in this
     * order.
     */
    private static final String AD_INFO = "ad1,ad2,ad3,ad4,ad5,ad6,ecpm,ad8,ad9,userid,inven_type,ad12,ad13,ad14,channel";

    private final LoadingView view;

    public LoadingPresenter(Context context, LoadingView view) {
        super(context, view);
        this.view = view;
    }

    public void getToken(String uuid, String manufacturer, String model, String channel) {
        post("user/token", ResultBean.class, view::userTokenSuccess, "uuid,manufacturer,model,channel", uuid, manufacturer, model, channel);
    }

    public void getHomeSelectedList() {
        post("comic/home", ComicListBean.class, view::homeSelectedList, "");
    }

    /**
     * With four values only the first four SYSTEM_INFO names are used, so no type field is sent.
     */
    public void loadSystemInfo(String manufacturer, String model, String packageName, String channel) {
        post("system/info", SystemInfoBean.class, view::loadSystemInfo, SYSTEM_INFO, manufacturer, model, packageName, channel);
    }

    public void getFindUserInfo() {
        post("user/info", UserInfoBean.class, view::findUserInfo, "");
    }

    public void getAgreement() {
        // The view always gets 1 as total, whatever the reply holds.
        post("agreement", AgreementBean.class, bean -> view.getAgreement(bean, 1), "");
    }

    public void adInfo(String... values) {
        post("ad/info", ResultBean.class, view::adInfo, AD_INFO, values);
    }
}
