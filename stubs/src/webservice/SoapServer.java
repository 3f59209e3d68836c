// Stand-in for the film web service at http://www.webservice-host.example/ (not to be had here): a small
// SOAP 1.1 server on 127.0.0.1 that answers the app's four methods from a data file and serves a plain
// placeholder thumbnail for every GET. The app reaches it through http.proxyHost/http.proxyPort.
// Data file: one row a line, its table (ad, film, episode) then key=value fields, tab-separated.
// Usage: java -cp target/classes webservice.SoapServer PORT [DATA_FILE]
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SoapServer {
	public static final Path DATA = Path.of("stubs/webservice/data.tsv");
	static final Map<String, String> TABLES = Map.of("getListQuangCao", "ad", "getListDMTRAVELMYANMAR", "film",
			"getListTravelVNByMaHeDT", "film", "getListPhimByMaPhim", "episode");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args.length > 1 ? Path.of(args[1]) : DATA);
		System.out.println("SOAP web service replacement on 127.0.0.1:" + args[0]);
	}

	public static HttpServer start(int port, Path data) throws IOException {
		List<String> rows = Files.readAllLines(data, StandardCharsets.UTF_8);
		byte[] thumbnail = Files.readAllBytes(Path.of("stubs/webservice/thumbnail.png"));
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try (exchange) {
				if ("GET".equals(exchange.getRequestMethod()))
					send(exchange, 200, "image/png", thumbnail);
				else
					answer(exchange, rows);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		server.start();
		return server;
	}

	static void answer(HttpExchange exchange, List<String> rows) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
				.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
		Element method = (Element) body.getElementsByTagName("*").item(0);
		String name = method.getLocalName();
		String table = TABLES.get(name);
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
				+ " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		if (table == null) {
			out.append("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown method ")
					.append(escape(name)).append("</faultstring></soap:Fault></soap:Body></soap:Envelope>");
			send(exchange, 500, "text/xml; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
			return;
		}
		out.append('<').append(name).append("Response xmlns=\"").append(method.getNamespaceURI()).append("\"><")
				.append(name).append("Result>");
		NodeList parameters = method.getElementsByTagName("*");
		for (String line : rows) {
			String[] fields = line.split("\t");
			if (!fields[0].equals(table) || !matches(fields, parameters))
				continue;
			out.append('<').append(table).append('>');
			for (int i = 1; i < fields.length; i++) {
				String[] pair = fields[i].split("=", 2);
				out.append('<').append(pair[0]).append('>').append(escape(pair[1])).append("</").append(pair[0])
						.append('>');
			}
			out.append("</").append(table).append('>');
		}
		out.append("</").append(name).append("Result></").append(name).append("Response></soap:Body></soap:Envelope>");
		send(exchange, 200, "text/xml; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** A row matches when each request parameter equals the row's field of the same name. */
	static boolean matches(String[] fields, NodeList parameters) {
		for (int p = 0; p < parameters.getLength(); p++) {
			String field = parameters.item(p).getLocalName() + "=" + parameters.item(p).getTextContent();
			if (!List.of(fields).contains(field))
				return false;
		}
		return true;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}

	static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}
}
