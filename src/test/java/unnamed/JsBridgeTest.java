package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.image.PictureParams;
import com.autonavi.minimap.ajx3.loader.ImageCallback;
import com.autonavi.minimap.common.R;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.activity.NewMapActivity;
import com.valdevia.jsaction.JavaScriptMethods;
import com.valdevia.webivew.page.WebViewPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A web page opened in the running app gets JS messages through its WebView's bridge; the AJX
 * engine the app started loads network images.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private WebViewPage page;
    private WebView webView;

    @Before
    public void openWebPage() {
        ServiceLocator.get(AgreementService.class).agree();
        Robolectric.buildActivity(NewMapActivity.class).setup();
        LoadParams params = new LoadParams();
        params.putString("url", "http://127.0.0.1/page");
        PageLauncher.startPage(MapContextHolder.getPageContext(), WebViewPage.class, params);
        idle();
        page = (WebViewPage) MapBridge.getTopPage();
        webView = page.getView().findViewById(R.id.web_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the page's JS does: a message to the bridge. */
    private void post(String message) {
        ((JavaScriptMethods) shadowOf(webView).getJavascriptInterface("jsBridge")).postMessage(message);
        idle();
    }

    private String lastJs() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void titleBarButtonShowsItsTextAndItsClickSendsTheFunctionToTheJs() {
        post("{\"action\":\"actionConfig\",\"callback\":\"onSave\",\"buttonText\":\"Save\",\"function\":{\"name\":\"save\"}}");

        Button button = page.getView().findViewById(R.id.title_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Save", button.getText().toString());
        button.performClick();
        assertEquals("receiveMessage([\"{\\\"name\\\":\\\"save\\\"}\",\"onSave\"])", lastJs());
    }

    @Test
    public void closeActionTakesThePageOffTheStack() {
        post("{\"action\":\"close\"}");

        assertFalse(MapBridge.getPageStack().contains(page));
        assertFalse(page.isAlive());
    }

    @Test
    public void goBackClosesThePageOnlyForTheDialogFeature() {
        post("{\"action\":\"goBack\",\"feature\":\"other\"}");
        assertSame(page, MapBridge.getTopPage());

        post("{\"action\":\"goBack\",\"feature\":\"dialogGoback\"}");
        assertFalse(MapBridge.getPageStack().contains(page));
    }

    @Test
    public void statusBarHeightReachesTheJsInStandardUnits() {
        post("{\"action\":\"getStatusBarHeight\",\"callback\":\"onHeight\"}");

        // The framework's 24 dp status bar: one standard unit is half a dp.
        assertEquals("onHeight({\"_action\":\"getStatusBarHeight\",\"statusBarHeight\":48})", lastJs());
    }

    @Test
    public void unknownActionChangesNothing() {
        post("{\"action\":\"fly\",\"callback\":\"cb\"}");

        assertSame(page, MapBridge.getTopPage());
        assertNull(lastJs());
        assertEquals(View.GONE, page.getView().findViewById(R.id.title_button).getVisibility());
    }

    /** Loads "ne:" + a url of a small server through the loader the app registered. */
    private static Object loadNetImage(String path) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] png = ImageLoaderTest.png(5, 4);
        server.createContext("/a.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        BlockingQueue<Object> outcome = new LinkedBlockingQueue<>();
        PictureParams params = new PictureParams();
        params.url = "ne:http://127.0.0.1:" + server.getAddress().getPort() + path;
        Ajx.getInstance().getLoader("ne:").loadImage(null, null, params, new ImageCallback() {
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                outcome.add("failed");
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
        try {
            return outcome.poll(10, TimeUnit.SECONDS);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void netImageLoaderLoadsAServedPng() throws Exception {
        Bitmap bitmap = (Bitmap) loadNetImage("/a.png");

        assertEquals(5, bitmap.getWidth());
        assertEquals(4, bitmap.getHeight());
    }

    @Test
    public void netImageLoaderReportsA404AsFailed() throws Exception {
        assertEquals("failed", loadNetImage("/missing.png"));
    }
}
