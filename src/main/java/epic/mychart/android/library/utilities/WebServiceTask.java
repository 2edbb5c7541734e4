/*
 * Sends one HTTP request to a server's base URL plus a path and hands the outcome back on the main
 * looper. The caller builds a task with a callback and either a Parser, which gets the whole body
 * as text, or an IWebResponseProcessor, which reads the stream along with its headers, and then
 * calls post or get. The server, URL and token are resolved on the calling thread, while
 * connecting, writing and reading run on a shared thread pool. Once a request is queued, every
 * outcome goes through deliver.
 */
package epic.mychart.android.library.utilities;

import android.os.Handler;
import android.os.Looper;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import epic.mychart.android.library.customobjects.ServiceError;
import epic.mychart.android.library.prelogin.WebServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One call to the server, made off the main thread. The answer, or a ServiceError for an error
 * status or a failed connection, reaches the callback on the main looper.
 */
public class WebServiceTask<T> {

    public enum Namespace {
        MyChart_2017_Service("urn:CalvaVia-com:PortalMobile.2017.Services");

        private final String uri;

        Namespace(String uri) {
            this.uri = uri;
        }

        public String getUri() {
            return uri;
        }
    }

    /**
     * Turns a response body into the callback's type.
     */
    public interface Parser<T> {
        T parse(String body) throws Exception;
    }

    /**
     * A cached pool creates threads as requests arrive and reuses idle ones, so tasks running at
     * the same time do not wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final ResponseCallback<T> callback;
    private final Parser<T> parser;
    private final IWebResponseProcessor<T> processor;
    private Namespace namespace = Namespace.MyChart_2017_Service;
    private WebServer webServer;

    /**
     * The callback gets the response body as it is.
     */
    @SuppressWarnings("unchecked")
    public WebServiceTask(ResponseCallback<T> callback) {
        // The body text is cast to T unchecked, so this constructor suits callbacks typed on
        // String.
        this(callback, body -> (T) body);
    }

    public WebServiceTask(ResponseCallback<T> callback, Parser<T> parser) {
        this.callback = callback;
        this.parser = parser;
        this.processor = null;
    }

    /**
     * The processor reads the response with its headers.
     */
    public WebServiceTask(ResponseCallback<T> callback, IWebResponseProcessor<T> processor) {
        this.callback = callback;
        this.parser = null;
        // send uses the parser only when processor is null.
        this.processor = processor;
    }

    public void setNamespace(Namespace namespace) {
        this.namespace = namespace;
    }

    /**
     * The server to call; by default the signed-in account's.
     */
    public void setWebServer(WebServer webServer) {
        this.webServer = webServer;
    }

    public void post(String path, String body) throws IOException {
        send("POST", path, body);
    }

    public void get(String path) throws IOException {
        send("GET", path, null);
    }

    private void send(String method, String path, String body) throws IOException {
        // A server set on this task comes first; otherwise the account's server from
        // FeatureToggles is used, which is null until setAccount runs.
        WebServer server = webServer != null ? webServer : FeatureToggles.getWebServer();
        if (server == null) {
            throw new IOException("No server to call");
        }
        // The path is appended to the server URL as it is, and a malformed result throws here,
        // before anything is queued.
        URL url = new URL(server.getUrl() + path);
        // The token is read now, on the caller's thread, so a later context change does not affect
        // this request; with no current context, no token header is sent.
        String token = ContextProvider.getInstance().getCurrentContext() == null ? null : ContextProvider.getInstance().getCurrentContext().getToken();
        EXECUTOR.execute(() -> {
            T result;
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod(method);
                connection.setRequestProperty("User-Agent", UserAgentProvider.getInstance().getUserAgent());
                if (processor != null) {
                    // Only processor requests send an Accept header, taken from the processor's
                    // content type.
                    connection.setRequestProperty("Accept", processor.getContentType());
                }
                if (token != null) {
                    connection.setRequestProperty("X-Epic-Authenticator", token);
                }
                if (body != null) {
                    // Only post passes a body; get passes null, so no output stream is opened.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // getResponseCode sends the request if it has not gone yet and waits for the
                // status; a connection failure surfaces here as an IOException and goes to the
                // catch.
                int status = connection.getResponseCode();
                if (status >= 400) {
                    // For an error status the body comes from getErrorStream, which can be null;
                    // read turns null into an empty message.
                    String message = read(connection.getErrorStream());
                    deliver(() -> callback.onError(new ServiceError(status, message)));
                    return;
                }
                if (processor != null) {
                    // Header names are case-insensitive in HTTP.
                    Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        // HttpURLConnection lists the status line under a null key, which is
                        // skipped because this comparator cannot take null.
                        if (header.getKey() != null) {
                            headers.put(header.getKey(), header.getValue());
                        }
                    }
                    try (InputStream in = connection.getInputStream()) {
                        result = processor.processResponse(in, headers);
                    }
                } else {
                    // A parser exception of any type lands in the catch below and becomes a
                    // ServiceError, as a network failure does.
                    result = parser.parse(read(connection.getInputStream()));
                }
            } catch (Exception e) {
                deliver(() -> callback.onError(new ServiceError(e)));
                return;
            }
            // The result reaches onResponse only when the try finished with no error status and no
            // exception.
            deliver(() -> callback.onResponse(result));
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until -1 at the end of the stream, then decodes the bytes as UTF-8.
            for (int n = stream.read(buffer); n > 0; n = stream.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static void deliver(Runnable runnable) {
        // Posting to the main looper makes the callback run on the main thread after the worker
        // has finished with the connection.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
