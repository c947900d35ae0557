/*
 * Gson target for the agreement reply; Gson fills the private fields by matching their names, so
 * no setters are needed.
 */
package com.galdavex.yiciyuan.bean;

public class AgreementBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String privacyPolicy;

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }
    }
}
