/*
 * Holds app-wide values: a network error message and the server base address, read from a system
 * property with a built-in fallback.
 */
package com.ralrovo.ddmj.base;

/**
 * App配置：服务器地址等
 */
public class AppConfig {

    // 网络错误提示
    public static final String ERROR_NETWORK = "请检查网络";

    // 服务器地址，以"/"结尾；可用系统属性 ddmj.host 指定
    public static String getHost() {
        return System.getProperty("ddmj.host", "http://127.0.0.1:8080/");
    }
}
