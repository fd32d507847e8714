/*
 * Stand-in for the IM SDK's client (io.rong.imlib 2.x), which is not served here. Only the members
 * the app calls. Its "cloud" is two endpoints of the server stand-in, at the system property
 * im.server (default http://127.0.0.1:25001/im/): GET connect?token= answers the user id of a live
 * im_token (401 otherwise), GET conversations?token= the user's groups as a JSON array of
 * {target_id, title}. Calls run off the main thread; callbacks arrive on the main looper.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    /** The im_token of the live connection, null when not connected. */
    private volatile String token;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void connect(final String imToken, final ConnectCallback callback) {
        new Thread(() -> {
            try {
                String userId = get("connect", imToken);
                token = imToken;
                post(() -> callback.onSuccess(userId));
            } catch (Rejected e) {
                post(callback::onTokenIncorrect);
            } catch (Exception e) {
                post(() -> callback.onError(ErrorCode.NET_UNAVAILABLE));
            }
        }).start();
    }

    public void disconnect() {
        token = null;
    }

    /** Lists the signed-in user's conversations as the cloud keeps them: its groups only. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback,
                                    final Conversation.ConversationType... types) {
        final String imToken = token;
        if (imToken == null) {
            post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            return;
        }
        new Thread(() -> {
            try {
                JSONArray array = new JSONArray(get("conversations", imToken));
                List<Conversation> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    list.add(new Conversation(obj.getString("target_id"), obj.getString("title")));
                }
                post(() -> callback.onSuccess(list));
            } catch (Rejected e) {
                post(() -> callback.onError(ErrorCode.NOT_CONNECTED));
            } catch (Exception e) {
                post(() -> callback.onError(ErrorCode.NET_UNAVAILABLE));
            }
        }).start();
    }

    private static String get(String path, String imToken) throws IOException {
        String base = System.getProperty("im.server", "http://127.0.0.1:25001/im/");
        URL url = new URL(base + path + "?token=" + URLEncoder.encode(imToken == null ? "" : imToken, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                throw new Rejected();
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("IM cloud answered " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8").trim();
        } finally {
            connection.disconnect();
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Rejected extends IOException {
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        NET_UNAVAILABLE(30001, "无法连接IM服务器"),
        NOT_CONNECTED(30002, "IM未连接");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
