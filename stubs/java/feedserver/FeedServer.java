package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the feed web sites: a small HTTP server on this machine that serves the files of a
 * folder (stubs/feeds: an RSS 2.0 feed and the image it names). A missing file answers 404.
 */
public final class FeedServer
{
    public static final int PORT = 8765;

    public FeedServer(int port, final File folder) throws IOException
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            // A path that is not a file, or whose canonical path leaves the folder, answers 404
            // with no body.
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath()))
            {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            exchange.getResponseHeaders().set("Content-Type",
                    name.endsWith(".xml") ? "application/rss+xml" : name.endsWith(".png") ? "image/png" : "application/octet-stream");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
    }

    /**
     * Serves stubs/feeds on the port the configured feed list names, until the process ends.
     */
    public static void main(String[] args) throws IOException
    {
        new FeedServer(PORT, new File(args.length > 0 ? args[0] : "stubs/feeds"));
        System.out.println("Serving feeds on http://localhost:" + PORT + "/rss.xml");
    }
}
