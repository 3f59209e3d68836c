// Stand-in for ksoap2's SoapSerializationEnvelope (no registry serves ksoap2): writes the request as a
// SOAP 1.1 envelope and reads the response body into SoapObjects.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	/** .NET style: the method's children are in its namespace, else they are unqualified. */
	public boolean dotNet;
	SoapObject request;
	Object response;

	/**
	 * Ignores version; ksoap2's envelope keeps it and picks its envelope, encoding and schema
	 * namespaces from it.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	/** The first child of the method's response element: a SoapObject whose properties are the rows. */
	public Object getResponse() {
		return response;
	}

	public String toXml() {
		String tag = dotNet ? request.name : "n0:" + request.name;
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ENV
				+ "\"><v:Body><" + tag + (dotNet ? " xmlns=\"" : " xmlns:n0=\"") + request.namespace + "\">");
		for (int i = 0; i < request.values.size(); i++) {
			Object value = request.values.get(i);
			String text = value == null ? "" : String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;");
			// Writes no xsi:type attribute; ksoap2 adds one to each parameter unless implicitTypes
			// is set.
			b.append('<').append(request.names.get(i)).append('>').append(text).append("</")
					.append(request.names.get(i)).append('>');
		}
		return b.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
	}

	/** Reads a response envelope; a SOAP fault throws with its faultstring. */
	public void parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		Element first = child(body);
		if (first == null)
			throw new IOException("empty SOAP body");
		// Throws here as an IOException; ksoap2 instead keeps the fault as a SoapFault, which
		// getResponse throws.
		if ("Fault".equals(first.getLocalName()))
			throw new IOException("SOAP fault: " + first.getElementsByTagName("faultstring").item(0).getTextContent());
		Element result = child(first);
		response = result == null ? null : read(result);
	}

	private static SoapObject read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Element c = child(element); c != null; c = next(c))
			object.addProperty(c.getLocalName(), child(c) == null ? c.getTextContent() : read(c));
		return object;
	}

	private static Element child(Element parent) {
		Node n = parent.getFirstChild();
		return n == null || n instanceof Element ? (Element) n : next(n);
	}

	private static Element next(Node n) {
		do
			n = n.getNextSibling();
		while (n != null && !(n instanceof Element));
		return (Element) n;
	}
}
