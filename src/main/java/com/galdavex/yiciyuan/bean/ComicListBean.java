/*
 * Has no fields, so Gson keeps nothing from the reply.
 */
package com.galdavex.yiciyuan.bean;

public class ComicListBean {
}
