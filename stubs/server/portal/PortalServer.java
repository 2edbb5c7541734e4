package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

/**
 * Stand-in for the portal server: a small HTTP server on 127.0.0.1 that answers the app's calls
 * from the data file stubs/server/portal-data.xml. Every answer is computed from that data and the
 * request; a sign-in hands out a token that later requests carry in X-Epic-Authenticator.
 *
 * Run: java -cp target/test-classes portal.PortalServer PORT [DATA_FILE]
 */
public final class PortalServer {

    /** One endpoint. */
    public interface Route {
        Response handle(Call call) throws Exception;
    }

    /** A request, with the signed-in user its token names (or null). */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final Element user;
        public final Document data;

        Call(String method, String path, Map<String, String> query, String body, Element user, Document data) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
            this.data = data;
        }

        /** A query parameter, else the text of the first body element of that name (any case). */
        public String param(String name) throws Exception {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
            if (body == null || !body.trim().startsWith("<")) {
                return null;
            }
            Element found = find(parse(body).getDocumentElement(), name);
            return found == null ? null : found.getTextContent();
        }

        /** The signed-in user's patient at the request's PatientIndex (0 when none is given). */
        public Element patient() throws Exception {
            String index = param("PatientIndex");
            List<Element> patients = children(first(user, "Patients"), "Patient");
            int i = index == null ? 0 : Integer.parseInt(index.trim());
            return i >= 0 && i < patients.size() ? patients.get(i) : null;
        }

        /** The data file's elements of that name whose Patient attribute names this patient. */
        public List<Element> forPatient(Element patient, String name) {
            List<Element> result = new ArrayList<>();
            NodeList nodes = data.getElementsByTagName(name);
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                if (element.getAttribute("Patient").equals(patient.getAttribute("AccountId"))) {
                    result.add(element);
                }
            }
            return result;
        }
    }

    /** An answer. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final String body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response xml(String body) {
            return new Response(200, "text/xml; charset=utf-8", body);
        }

        public static Response json(String body) {
            return new Response(200, "application/json; charset=utf-8", body);
        }

        public static Response html(String body) {
            return new Response(200, "text/html; charset=utf-8", body);
        }

        public static Response error(int status, String message) {
            return new Response(status, "text/plain; charset=utf-8", message);
        }
    }

    static final Map<String, Route> ROUTES = new HashMap<>();
    static final Map<String, Element> TOKENS = new ConcurrentHashMap<>();
    /** The data file, and the answers' data as read from it and changed by requests since. */
    private static File dataFile;
    private static volatile Document data;

    static {
        ROUTES.put("Authentication/SignIn", PortalServer::signIn);
        TestResultRoutes.register();
        DocumentRoutes.register();
        WebContentRoutes.register();
        MedicationRoutes.register();
        EducationRoutes.register();
        CovidRoutes.register();
        AppointmentRoutes.register();
        FlowsheetRoutes.register();
    }

    private PortalServer() {
    }

    public static void start(int port, File file) throws Exception {
        dataFile = file;
        reset();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> serve(exchange, data));
        server.start();
    }

    /** Reads the data file again, so that what requests recorded (check-ins, readings) is forgotten. */
    public static void reset() throws Exception {
        data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        start(port, new File(args.length > 1 ? args[1] : "stubs/server/portal-data.xml"));
        System.out.println("Portal server stand-in on http://127.0.0.1:" + port + "/");
    }

    private static void serve(HttpExchange exchange, Document data) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = new LinkedHashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] parts = pair.split("=", 2);
                    query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
                }
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String token = exchange.getRequestHeaders().getFirst("X-Epic-Authenticator");
            Element user = token == null ? null : TOKENS.get(token);
            Route route = ROUTES.get(path);
            if (route == null) {
                response = Response.error(404, "No such endpoint: " + path);
            } else if (user == null && !path.equals("Authentication/SignIn")) {
                response = Response.error(401, "Not signed in");
            } else {
                synchronized (data) {
                    response = route.handle(new Call(exchange.getRequestMethod(), path, query, body, user, data));
                }
            }
        } catch (Exception e) {
            response = Response.error(500, e.toString());
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Signs the named user in: the account from the data file and a fresh token. */
    static Response signIn(Call call) throws Exception {
        String username = call.param("Username");
        for (Element user : children(first(call.data.getDocumentElement(), "Users"), "User")) {
            if (user.getAttribute("Username").equalsIgnoreCase(username)) {
                String token = UUID.randomUUID().toString();
                TOKENS.put(token, user);
                StringBuilder xml = new StringBuilder("<SignInResponse><Token>").append(token).append("</Token>");
                xml.append(write(first(call.data.getDocumentElement(), "Organization")));
                xml.append(write(first(call.data.getDocumentElement(), "Features")));
                xml.append(write(user)).append("</SignInResponse>");
                Response response = Response.xml(xml.toString());
                response.headers.put("X-Epic-Authenticator", token);
                return response;
            }
        }
        return Response.error(403, "Unknown user: " + username);
    }

    // XML helpers for the routes.

    public static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    public static Element first(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    public static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        if (parent == null) {
            return result;
        }
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (name == null || node.getNodeName().equalsIgnoreCase(name))) {
                result.add((Element) node);
            }
        }
        return result;
    }

    /** The first element of that name (any case) at or below root. */
    public static Element find(Element root, String name) {
        if (root.getNodeName().equalsIgnoreCase(name)) {
            return root;
        }
        for (Element child : children(root, null)) {
            Element found = find(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String write(Node node) throws Exception {
        if (node == null) {
            return "";
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(node), new StreamResult(writer));
        return writer.toString();
    }

    /** Escapes text for an XML or HTML body. */
    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
