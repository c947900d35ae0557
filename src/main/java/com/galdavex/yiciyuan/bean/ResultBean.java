/*
 * Gson target for replies whose data is a plain string, alongside message.
 */
package com.galdavex.yiciyuan.bean;

public class ResultBean {

    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
