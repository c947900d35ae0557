/*
 * Has no fields, so Gson skips every key of the reply.
 */
package com.galdavex.yiciyuan.bean;

public class ResultBean2 {
}
