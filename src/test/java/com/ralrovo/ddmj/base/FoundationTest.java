/*
 * Tests BaseRequest and several library helpers under Robolectric. Each test gets a fresh local
 * HttpServer that records the last request body and picks its reply by path. rejected.json returns
 * a JSON error object with status 200, broken.json returns status 500, and any other path returns
 * HTML with status 200. Requests go through TestRequest. Each callback is a Callback subclass that
 * overrides only the outcome it expects, so the other outcome fails the test.
 */
package com.ralrovo.ddmj.base;

import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.ralrovo.ddmj.Backend;
import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.Common;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import gao.ghqlibrary.base.BaseRequest;
import gao.ghqlibrary.helpers.AppGlobalHelper;
import gao.ghqlibrary.network.IGsonResponse;
import gao.ghqlibrary.widget.NormalEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/** What every job rests on: BaseRequest's form POST and callbacks, and the library's helpers and fields. */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private HttpServer server;
    private String host;
    private volatile String postedBody;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws java.io.IOException {
                // Written on the server's thread and read by the test, hence volatile; each
                // request overwrites it.
                postedBody = read(ex.getRequestBody());
                String path = ex.getRequestURI().getPath();
                int code = path.endsWith("broken.json") ? 500 : 200;
                String reply = path.endsWith("rejected.json")
                        ? "{\"error_code\":20022,\"error_msg\":\"已收藏\"}" : "<html>not json</html>";
                byte[] bytes = reply.getBytes("UTF-8");
                // The exact length is sent, so the reply is not chunked.
                ex.sendResponseHeaders(code, bytes.length);
                OutputStream os = ex.getResponseBody();
                os.write(bytes);
                os.close();
            }
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void serverRejectionReachesOnSuccessOnMainThreadWithNullFieldsSkipped() {
        HashMap<String, String> params = new HashMap<>();
        // captcha maps to null, so BaseRequest has to leave it out of the form.
        params.put("phone", "13800000000");
        params.put("captcha", null);
        // Holders that the callback writes and that the wait and the assertions read.
        final AtomicReference<Common> model = new AtomicReference<>();
        final AtomicReference<Thread> thread = new AtomicReference<>();
        new TestRequest().send(host + "rejected.json", params, new Callback() {
            @Override
            public void onSuccess(Common m, ArrayList<Common> list, String json) {
                thread.set(Thread.currentThread());
                model.set(m);
            }
        });
        // await idles the main looper, where BaseRequest posts the callback, until the model
        // arrives.
        Backend.await(() -> model.get() != null);
        assertEquals("phone=13800000000", postedBody);
        // A non-zero error_code still arrives through onSuccess; BaseRequest does not look at it.
        assertEquals(20022, model.get().getError_code());
        assertEquals("已收藏", model.get().getError_msg());
        assertSame(Looper.getMainLooper().getThread(), thread.get());
    }

    @Test
    public void serverErrorAndNonJsonReplyReachOnError() {
        // broken.json fails on its 500 status and html.json on parsing HTML, both through onError.
        for (String path : new String[]{"broken.json", "html.json"}) {
            final AtomicReference<String> error = new AtomicReference<>();
            new TestRequest().send(host + path, new HashMap<String, String>(), new Callback() {
                @Override
                public void onError(String e) {
                    // String.valueOf turns a null message into "null", so the wait still ends.
                    error.set(String.valueOf(e));
                }
            });
            Backend.await(() -> error.get() != null);
        }
    }

    /** A keyword saved again moves to the front; an entry it only ends stays whole. */
    @Test
    public void searchHistoryMovesOnlyTheWholeEntry() {
        // Clearing first and last keeps other tests' history out of the check.
        AppGlobalHelper history = AppGlobalHelper.getInstance();
        history.clearHistorySearch();
        history.saveHistorySearch("书房");
        history.saveHistorySearch("北欧书房");
        history.saveHistorySearch("客厅");
        history.saveHistorySearch("书房");
        // After the four saves the second 书房 is in front, and 北欧书房, which only ends in 书房, keeps
        // its full text; the joined string ends with a comma.
        assertEquals("书房,客厅,北欧书房,", history.getHistorySearch());
        history.clearHistorySearch();
    }

    /** A bank-card field spaces the digits as they are typed, and deleting goes back past a space. */
    @Test
    public void bankCardFieldDeletesBackPastItsSpace() {
        EditText edit = field(R.attr.net_isBankCard, "true");
        // Digits are appended one at a time, as typing would, and a space appears after the
        // fourth.
        for (char c : "12345".toCharArray()) {
            edit.append(String.valueOf(c));
        }
        assertEquals("1234 5", edit.getText().toString());
        // Deleting the 5 leaves "1234 ", and deleting the space then leaves "1234".
        edit.getText().delete(5, 6);
        edit.getText().delete(4, 5);
        assertEquals("1234", edit.getText().toString());
    }

    /** net_inputType holds unless the field is a password. */
    @Test
    public void inputTypeFromTheLayoutHolds() {
        assertEquals(InputType.TYPE_CLASS_NUMBER, field(R.attr.net_inputType, "number").getInputType());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                field(R.attr.net_isPassword, "true").getInputType());
    }

    /**
     * Builds a NormalEditText with one layout attribute and returns its inner EditText.
     */
    private static EditText field(int attr, String value) {
        NormalEditText view = new NormalEditText(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(attr, value).build());
        return view.findViewById(R.id.edit_text);
    }

    /**
     * Exposes the protected post with Common as the reply class.
     */
    private static class TestRequest extends BaseRequest {
        void send(String url, HashMap<String, String> params, IGsonResponse<Common> callback) {
            post(url, params, Common.class, callback);
        }
    }

    /**
     * Fails on either outcome; each test overrides only the one it expects.
     */
    private static class Callback implements IGsonResponse<Common> {
        @Override
        public void onSuccess(Common model, ArrayList<Common> list, String json) {
            fail("onSuccess: " + json);
        }

        @Override
        public void onError(String error) {
            fail("onError: " + error);
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes it as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
