// Stand-in for SignalA (not served by Maven Central): a hub connection to the app's own server,
// over a plain HTTP long-polling protocol of the stand-in backend's (stubs/server, Hub), with the
// connection's headers on each request:
// - GET url?connect=true registers the connection and answers at once; then GET url waits on the
//   server until it has messages for the connection and answers them, one a line, or nothing.
// - POST url {"hub","method","args"} calls a method of a hub; the answer's text is its result.
// Start() reports Connecting, then Connected once the server has taken the connection, and polls
// until Stop(). Each message goes to OnMessage. A failed request goes to OnError and ends the
// connection without a state change (the app connects again on Disconnected; here its next Start()
// does). Stop() ends it, reporting nothing. The callbacks run on the main thread.
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.transport.ITransport;
import com.zsoft.signala.transport.StateBase;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HubConnection {

    /** Longer than the server holds a poll. Daemon threads: an open poll keeps no process alive. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
            .dispatcher(new Dispatcher(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "SignalA long polling");
                thread.setDaemon(true);
                return thread;
            }))).build();

    private final Map<String, String> headers = new HashMap<String, String>();
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile StateBase state = new StateBase(ConnectionState.Disconnected);
    /** The request in flight; null when the connection has ended. */
    private Call poll;

    public HubConnection(String url, Context context, ITransport transport) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public IHubProxy CreateHubProxy(final String hubName) throws OperationApplicationException {
        return new IHubProxy() {
            @Override
            public void Invoke(String method, Collection<?> args, final HubInvokeCallback callback) {
                if (state.getState() != ConnectionState.Connected) {
                    callback.OnError(new IllegalStateException("Hub " + hubName + " is not connected; " + method + " was not sent"));
                    return;
                }
                Map<String, Object> call = new LinkedHashMap<String, Object>();
                call.put("hub", hubName);
                call.put("method", method);
                call.put("args", args == null ? Collections.emptyList() : args);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(call));
                CLIENT.newCall(request(url).post(body).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        main.post(() -> callback.OnError(e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final boolean succeeded = response.isSuccessful();
                        final String result = response.body().string();
                        main.post(() -> callback.OnResult(succeeded, result));
                    }
                });
            }
        };
    }

    /** Connects, unless connecting or connected already. */
    public synchronized void Start() {
        if (poll == null) {
            change(ConnectionState.Connecting);
            poll(true);
        }
    }

    /** Ends the connection: the poll in flight is cancelled. */
    public synchronized void Stop() {
        if (poll != null) {
            poll.cancel();
            poll = null;
        }
        state = new StateBase(ConnectionState.Disconnected);
    }

    private Request.Builder request(String address) {
        Request.Builder request = new Request.Builder().url(address);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        return request;
    }

    private synchronized void poll(final boolean connecting) {
        final Call call = CLIENT.newCall(request(connecting ? url + "?connect=true" : url).build());
        poll = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(call, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    failed(call, new IOException("HTTP " + response.code() + " " + body));
                    return;
                }
                synchronized (HubConnection.this) {
                    if (call != poll) {
                        return;
                    }
                    if (connecting) {
                        change(ConnectionState.Connected);
                    }
                    for (final String message : body.split("\n")) {
                        if (!message.isEmpty()) {
                            main.post(() -> OnMessage(message));
                        }
                    }
                    poll(false);
                }
            }
        });
    }

    private synchronized void failed(Call call, final IOException e) {
        if (call == poll) {
            poll = null;
            state = new StateBase(ConnectionState.Disconnected);
            main.post(() -> OnError(e));
        }
    }

    private void change(ConnectionState newState) {
        final StateBase oldState = state;
        final StateBase changed = state = new StateBase(newState);
        main.post(() -> OnStateChanged(oldState, changed));
    }

    public abstract void OnError(Exception exception);

    public abstract void OnMessage(String message);

    public abstract void OnStateChanged(StateBase oldState, StateBase newState);
}
