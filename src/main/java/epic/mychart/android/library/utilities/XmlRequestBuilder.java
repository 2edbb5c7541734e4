/*
 * Builds an XML request body as a string with Android's pull serializer, adding an xmlns attribute
 * with the namespace's URI to the first element started. Call startDocument first, then nest
 * startElement, writeElement and endElement calls, then endDocument, and read the text with
 * toString.
 */
package epic.mychart.android.library.utilities;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes a request body; the first element carries the service's namespace.
 */
public class XmlRequestBuilder {

    private final WebServiceTask.Namespace namespace;
    private final StringWriter writer = new StringWriter();
    private final XmlSerializer serializer = Xml.newSerializer();
    /**
     * Becomes true after the first start tag, so only that element gets the xmlns attribute.
     */
    private boolean namespaceWritten;

    public XmlRequestBuilder(WebServiceTask.Namespace namespace) {
        this.namespace = namespace;
    }

    public void startDocument() throws IOException {
        // Must run before any element is written, because this binds the serializer to the writer.
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", null);
    }

    public void startElement(String name) throws IOException {
        serializer.startTag(null, name);
        if (!namespaceWritten) {
            serializer.attribute(null, "xmlns", namespace.getUri());
            namespaceWritten = true;
        }
    }

    public void writeElement(String name, String value) throws IOException {
        startElement(name);
        // A null value is written as empty text.
        serializer.text(value == null ? "" : value);
        endElement(name);
    }

    public void endElement(String name) throws IOException {
        serializer.endTag(null, name);
    }

    public void endDocument() throws IOException {
        serializer.endDocument();
    }

    @Override
    public String toString() {
        return writer.toString();
    }
}
