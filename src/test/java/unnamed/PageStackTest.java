package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.FrameLayout;

import com.valdevia.ajx3.Ajx3DialogPage;
import com.valdevia.ajx3.Ajx3Page;
import com.valdevia.webivew.page.WebViewPage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageStackTest {

    /** Records its events, and the tracer's last stage at each event. */
    public static class RecordingAjxPage extends Ajx3Page {
        final List<Object> events = new ArrayList<>();
        final List<String> tracerStages = new ArrayList<>();

        public RecordingAjxPage() {
            getLifecycleRegister().addObserver(event -> {
                events.add(event);
                List<String> stages = getTracer().getStages();
                tracerStages.add(stages.isEmpty() ? null : stages.get(stages.size() - 1));
            });
        }
    }

    public static class RecordingWebPage extends WebViewPage {
        final List<Object> events = new ArrayList<>();

        public RecordingWebPage() {
            getLifecycleRegistry().addObserver(events::add);
        }
    }

    private FrameLayout container;
    private PageContext pages;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        pages = new PageContext(activity, container, ContainerPage.class, new AlertContainer(new FrameLayout(activity)));
        MapContextHolder.setPageContext(pages);
    }

    private static LoadParams url(String url) {
        LoadParams params = new LoadParams();
        params.putString("url", url);
        return params;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int state(PageInfo page) {
        return pages.stack.findByScreen(page).state;
    }

    private <T extends PageInfo> T open(Class<T> pageClass, String url) {
        PageLauncher.startPage(pages, pageClass, url(url));
        idle();
        return pageClass.cast(pages.getPageManager().getTopPageInfo());
    }

    private void resumeStack() {
        pages.getLifecycle().onStart();
        pages.getLifecycle().onResume();
    }

    @Test
    public void startPageOpensAnAjxPageThatFollowsTheContextLifecycle() {
        Ajx3Page page = open(Ajx3Page.class, "path://home");

        assertSame(container, page.getView().getParent());
        assertEquals("path://home", page.getAjxView().getAjxContext().getJsPath());
        assertSame(page, MapBridge.getTopPage());
        assertEquals(Collections.singletonList(page), MapBridge.getPageStack());
        assertEquals(1, state(page));
        pages.getLifecycle().onStart();
        assertEquals(2, state(page));
        pages.getLifecycle().onResume();
        assertEquals(4, state(page));
        pages.getLifecycle().onPause();
        assertEquals(2, state(page));
        pages.getLifecycle().onStop();
        assertEquals(1, state(page));
        pages.getLifecycle().onStart();
        assertEquals(2, state(page));
        pages.getLifecycle().onDestroy();
        assertFalse(page.isAlive());
        assertNull(pages.getPageManager().getTopPageInfo());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aSecondPageStopsTheFirstAndADialogPageKeepsItsOpenerStarted() {
        resumeStack();
        Ajx3Page first = open(Ajx3Page.class, "path://a");

        first.startPage(WebViewPage.class, url("http://127.0.0.1/b"), -1);
        idle();
        WebViewPage second = (WebViewPage) MapBridge.getTopPage();
        assertEquals(1, state(first));
        assertNull(first.getView().getParent());
        assertEquals(4, state(second));
        assertEquals(Arrays.asList(first, second), MapBridge.getPageStack());

        PageLauncher.startPage(second, Ajx3DialogPage.class, url("path://dialog"));
        idle();
        assertTrue(MapBridge.getTopPage() instanceof Ajx3DialogPage);
        assertEquals(4, state(second));
        assertSame(container, second.getView().getParent());
    }

    @Test
    public void aGroupShownAgainKeepsItsOverlaysAboveItsBase() {
        resumeStack();
        Ajx3Page base = open(Ajx3Page.class, "path://a");
        Ajx3DialogPage first = open(Ajx3DialogPage.class, "path://d1");
        Ajx3DialogPage second = open(Ajx3DialogPage.class, "path://d2");
        WebViewPage top = open(WebViewPage.class, "http://127.0.0.1/w");
        assertEquals(1, container.getChildCount());

        top.finish();
        idle();
        assertEquals(3, container.getChildCount());
        assertSame(base.getView(), container.getChildAt(0));
        assertSame(first.getView(), container.getChildAt(1));
        assertSame(second.getView(), container.getChildAt(2));
    }

    @Test
    public void aClosedPageResumesItsOpenerAndSendsItsResultWithTheRequestCode() {
        resumeStack();
        Ajx3Page opener = open(Ajx3Page.class, "path://a");
        List<Object> results = new ArrayList<>();
        opener.addCallback((requestCode, resultCode, data) -> results.addAll(Arrays.asList(requestCode, resultCode, data)));
        opener.startPage(Ajx3Page.class, url("path://b"), 7);
        idle();
        Ajx3Page child = (Ajx3Page) MapBridge.getTopPage();

        LoadParams answer = url("path://answer");
        child.navigate(Navigable.NavOptions.OK, answer);
        child.finish();
        idle();

        assertFalse(child.isAlive());
        assertEquals(Arrays.asList(7, Activity.RESULT_OK, answer), results);
        assertSame(opener, MapBridge.getTopPage());
        assertEquals(4, state(opener));
        assertEquals(1, container.getChildCount());
        assertSame(opener.getView(), container.getChildAt(0));
    }

    @Test
    public void aPageClosedWhileTheStackIsStoppedStillAnswersItsOpener() {
        Ajx3Page opener = open(Ajx3Page.class, "path://a");
        List<Object> results = new ArrayList<>();
        opener.addCallback((requestCode, resultCode, data) -> results.addAll(Arrays.asList(requestCode, resultCode, data)));
        opener.startPage(Ajx3Page.class, url("path://b"), 3);
        idle();

        ((HostPage) pages.getTopPageInfo()).finish();
        idle();

        assertEquals(Arrays.asList(3, 0, null), results);
        assertEquals(Collections.singletonList(opener), MapBridge.getPageStack());
    }

    @Test
    public void navigateBringsAPageToFrontAndGoesBackToAnother() {
        resumeStack();
        Ajx3Page ajx = open(Ajx3Page.class, "path://a");
        ajx.startPage(WebViewPage.class, url("http://127.0.0.1/w"), -1);
        idle();
        WebViewPage web = (WebViewPage) MapBridge.getTopPage();

        ajx.navigate(Navigable.NavOptions.BRING_TO_FRONT, url("path://a2"));
        idle();
        assertEquals(Arrays.asList(web, ajx), MapBridge.getPageStack());
        assertEquals(4, state(ajx));
        assertEquals("path://a2", ajx.getAjxView().getAjxContext().getJsPath());
        assertEquals(1, state(web));
        assertTrue(web.isAlive());

        web.navigate(Navigable.NavOptions.BACK_TO, null);
        idle();
        assertEquals(Collections.singletonList(web), MapBridge.getPageStack());
        assertFalse(ajx.isAlive());
        assertEquals(4, state(web));
        assertSame(web.getView(), container.getChildAt(0));
    }

    @Test
    public void ajxPageObserversSeeTheTimelineAfterItsTracer() {
        resumeStack();
        RecordingAjxPage page = open(RecordingAjxPage.class, "path://p");

        List<String> names = new ArrayList<>();
        for (Object event : page.events) {
            names.add(event.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("Create", "Attach", "RunStateInit", "RunJs", "Ready", "FirstRender", "FullEvent",
                "Resume"), names);
        assertEquals(new AjxPageEvent.Create("path://p"), page.events.get(0));
        assertEquals(Arrays.asList(null, "attach", "runStateInit", "runJs", "ready", "firstRender", "fullEvent",
                "resume"), page.tracerStages);
    }

    @Test
    public void webPageObserversSeeCreateAttachResumePauseAndDestroyWithItsKey() {
        resumeStack();
        RecordingWebPage page = open(RecordingWebPage.class, "http://127.0.0.1/w");

        pages.getLifecycle().onPause();
        pages.getLifecycle().onResume();
        page.finish();
        idle();

        String key = "http://127.0.0.1/w";
        assertEquals(Arrays.asList(new WebPageEvent.Create(key), new WebPageEvent.Attach(key),
                new WebPageEvent.Resume(key), new WebPageEvent.Pause(key), new WebPageEvent.Resume(key),
                new WebPageEvent.Pause(key), new WebPageEvent.Destroy(key)), page.events);
    }

    @Test
    public void mapBridgeAnswersFromTheHeldContextAndPassesConfigurationChanges() {
        resumeStack();
        Ajx3Page below = open(Ajx3Page.class, "path://a");
        below.startPage(WebViewPage.class, url("http://127.0.0.1/w"), -1);
        idle();
        WebViewPage top = (WebViewPage) MapBridge.getTopPage();
        assertSame(below, MapBridge.getPage(0));
        assertNull(MapBridge.getPage(2));

        MapContextHolder.setCallback(top);
        assertSame(top, MapContextHolder.getCallback());
        List<Object> heard = new ArrayList<>();
        MapContextHolder.bindListener(below, config -> heard.add("below"));
        MapContextHolder.bindListener(top, config -> heard.add("top"));
        MapBridge.onConfigurationChanged(new Configuration());
        assertEquals(Collections.singletonList("top"), heard);

        MapContextHolder.registerCallback(below);
        MapBridge.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("top", "below", "top"), heard);

        Options options = new Options();
        MapContextHolder.bindCallback(top, options);
        assertSame(top, MapContextHolder.getCallback());
        top.finish();
        idle();
        assertNull(MapContextHolder.getCallback());
    }
}
