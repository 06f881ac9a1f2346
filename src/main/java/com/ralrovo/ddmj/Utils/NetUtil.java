/*
 * Writes a multipart/form-data request body onto a caller's DataOutputStream and reads the reply
 * as text. The calls must come in order: writeStringParams and writeFileParams each emit one part
 * per map entry, and each part opens with the dash-prefixed boundary line. paramsEnd must come
 * last, because it writes the closing boundary with its trailing dashes and flushes. The output
 * stream is left open for the caller, while readString closes the input it drains.
 */
package com.ralrovo.ddmj.Utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

/**
 * multipart/form-data 上传工具
 * 分隔符与请求头 "multipart/form-data; boundary=--my_boundary--" 一致
 */
public class NetUtil {

    /**
     * Parts are delimited by PREFIX plus this value, so an opening line reads "----my_boundary--"
     * and the closing line adds a further "--".
     */
    private static final String BOUNDARY = "--my_boundary--";
    private static final String PREFIX = "--";
    private static final String LINE_END = "\r\n";

    // 写入文本参数
    public static void writeStringParams(Map<String, String> textParams, DataOutputStream ds) throws IOException {
        for (Map.Entry<String, String> entry : textParams.entrySet()) {
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
            sb.append("Content-Type: text/plain; charset=UTF-8").append(LINE_END);
            sb.append(LINE_END);
            // A null value becomes an empty part body rather than the text "null".
            sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
            ds.write(sb.toString().getBytes("UTF-8"));
        }
    }

    // 写入文件参数
    public static void writeFileParams(Map<String, File> fileParams, DataOutputStream ds) throws IOException {
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            // The MIME type is guessed from the file name's extension only; unknown names fall
            // back to the generic binary type below.
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                    .append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type: ").append(contentType).append(LINE_END);
            sb.append(LINE_END);
            ds.write(sb.toString().getBytes("UTF-8"));

            // Raw file bytes follow the header block unencoded; the finally closes the file even
            // if a write fails.
            InputStream is = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    ds.write(buffer, 0, len);
                }
            } finally {
                is.close();
            }
            // This CRLF ends the part, so the next boundary starts on its own line.
            ds.write(LINE_END.getBytes("UTF-8"));
        }
    }

    // 写入结束分隔符
    public static void paramsEnd(DataOutputStream ds) throws IOException {
        ds.write((PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes("UTF-8"));
        ds.flush();
    }

    // 读取回复文本
    public static String readString(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        is.close();
        // Bytes are collected whole before decoding, so a multi-byte UTF-8 character split across
        // two reads stays intact.
        return bos.toString("UTF-8");
    }
}
