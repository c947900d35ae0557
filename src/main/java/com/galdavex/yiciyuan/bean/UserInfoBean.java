/*
 * Gson target for the user info reply, keeping only the id inside data.
 */
package com.galdavex.yiciyuan.bean;

public class UserInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
