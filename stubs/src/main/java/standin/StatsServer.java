/* Stand-in of the stats service that Metrics reports to: prints each submission and answers 200. */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

/**
 * Listens on this machine, on the port given as argument (8181 when none), the port of Metrics'
 * default url.
 */
public class StatsServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8181;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream stream = exchange.getRequestBody()) {
				byte[] buffer = new byte[4096];
				for (int read; (read = stream.read(buffer)) != -1;) {
					body.write(buffer, 0, read);
				}
			}
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Stats stand-in listening on port " + port);
	}
}
