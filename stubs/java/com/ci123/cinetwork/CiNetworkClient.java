// Stand-in for the maker's HTTP module (com.ci123.cinetwork), which can't be had. Written from its
// callers: form posts, gets, multipart uploads and downloads, each built as
// CiNetworkClient.post().url(..).headers(..).params(..).build().enqueue(callback), and cancelHttpTag.
// The work is done by OkHttp; callbacks run on OkHttp's worker threads.
package com.ci123.cinetwork;

import android.util.Pair;

import com.ci123.cinetwork.callback.ResultCallback;
import com.ci123.cinetwork.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CiNetworkClient {
    static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    // what is being built: form post, get with query, multipart upload or download
    private enum Kind { POST, GET, UPLOAD, DOWNLOAD }

    private final Kind kind;
    private String url;
    private String tag;
    private String path;
    private String fileName;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final List<Pair<String, File>> files = new ArrayList<>();

    private CiNetworkClient(Kind kind) {
        this.kind = kind;
    }

    private static final CiNetworkClient INSTANCE = new CiNetworkClient(Kind.GET);

    public static CiNetworkClient getInstance() {
        return INSTANCE;
    }

    public static CiNetworkClient post() {
        return new CiNetworkClient(Kind.POST);
    }

    public static CiNetworkClient get() {
        return new CiNetworkClient(Kind.GET);
    }

    public static CiNetworkClient upload() {
        return new CiNetworkClient(Kind.UPLOAD);
    }

    public static CiNetworkClient download() {
        return new CiNetworkClient(Kind.DOWNLOAD);
    }

    public CiNetworkClient url(String url) {
        this.url = url;
        return this;
    }

    public CiNetworkClient headers(Map<String, String> headers) {
        if (headers != null) this.headers.putAll(headers);
        return this;
    }

    public CiNetworkClient params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return this;
    }

    @SafeVarargs
    public final CiNetworkClient files(Pair<String, File>... files) {
        for (Pair<String, File> file : files) this.files.add(file);
        return this;
    }

    public CiNetworkClient tag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Download: the folder the file is written to. */
    public CiNetworkClient path(String path) {
        this.path = path;
        return this;
    }

    /** Download: the name of the file written. */
    public CiNetworkClient fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public CiNetworkClient build() {
        return this;
    }

    /** Cancels every queued or running request built with this tag. */
    public void cancelHttpTag(String tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    Request request() {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) builder.addHeader(header.getKey(), header.getValue());
        }
        if (tag != null) builder.tag(tag);
        if (kind == Kind.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) form.add(param.getKey(), param.getValue());
            }
            return builder.url(url).post(form.build()).build();
        }
        if (kind == Kind.UPLOAD) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Pair<String, File> file : files) {
                multipart.addFormDataPart(file.first, file.second.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.second));
            }
            return builder.url(url).post(multipart.build()).build();
        }
        HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
        if (kind == Kind.GET) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) query.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.url(query.build()).get().build();
    }

    public void enqueue(final ResultCallback callback) {
        Request request;
        try {
            request = request();
        } catch (RuntimeException e) {
            // a url that can't be parsed
            callback.onError(-1, String.valueOf(e.getMessage()));
            callback.onAfter();
            return;
        }
        callback.onBefore();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(-1, String.valueOf(e.getMessage()));
                callback.onAfter();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    callback.onResponse(response);
                } finally {
                    response.close();
                    callback.onAfter();
                }
            }
        });
    }

    public void enqueue(final OnDownloadListener listener) {
        Request request;
        try {
            request = request();
        } catch (RuntimeException e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(path, fileName);
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength();
                    listener.onDownLoadTotal(total);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) dir.mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long written = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            written += read;
                            if (total > 0) listener.onDownloading((int) (written * 100 / total));
                        }
                    }
                    listener.onDownloadSuccess(response, file);
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed(e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
