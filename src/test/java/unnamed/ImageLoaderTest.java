package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    public HttpServer server;
    public String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/image.png", png(3, 2));
        serve("/image.gif", "GIF89a".getBytes());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    public void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    public static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", out);
        return out.toByteArray();
    }

    /** The outcome of one load: a Bitmap, a GifDrawable or the ImageLoadException. */
    public static Object load(String url) throws InterruptedException {
        BlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
        ImageLoader.getInstance().load(url, new ImageLoadListener() {
            @Override
            public void onLoadFailed(ImageLoadException e) {
                outcome.add(e);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                outcome.add(bitmap);
            }

            @Override
            public void onGifLoaded(GifDrawable gifDrawable) {
                outcome.add(gifDrawable);
            }
        });
        return outcome.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void pngFromHttpAndFileLoadsAsBitmapOfItsSize() throws Exception {
        // Twice: the second load of the url must not meet the finished job.
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = (Bitmap) load(base + "/image.png");
            assertEquals(3, bitmap.getWidth());
            assertEquals(2, bitmap.getHeight());
        }
        File file = folder.newFile("image.png");
        Files.write(file.toPath(), png(5, 4));
        Bitmap bitmap = (Bitmap) load(file.toURI().toString());
        assertEquals(5, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
    }

    @Test
    public void failingUrlsReportLoadFailed() throws Exception {
        assertTrue(load(base + "/missing.png") instanceof ImageLoadException);
        // GIF bytes go to GifDrawable, whose native library does not load on a JVM.
        ImageLoadException gifFailure = (ImageLoadException) load(base + "/image.gif");
        assertTrue(gifFailure.getCause().getCause() instanceof LinkageError);
    }
}
