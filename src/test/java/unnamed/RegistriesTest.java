package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class RegistriesTest {

    @Test
    public void activityStackTracksTopAndAliveFlag() {
        ActivityStack stack = new ActivityStack();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();

        stack.pushActivity(first);
        stack.pushActivity(second);
        assertSame(second, stack.getTopActivity());
        assertTrue(ThreadUtils.activityAlive);

        stack.finishAll();
        assertTrue(first.isFinishing() && second.isFinishing());

        stack.removeActivity(second);
        assertSame(first, stack.getTopActivity());
        stack.removeActivity(first);
        assertNull(stack.getTopActivity());
        assertFalse(ThreadUtils.activityAlive);
        assertFalse(stack.hasActivities());
    }

    @Test
    public void moduleFacadeAddsAndRemovesListenersAndIgnoresNull() {
        Callback.Listener listener = new Callback.Listener() {
        };
        Session.SessionListener sessionListener = session -> {
        };
        ModuleFacade.addCallback(null);
        ModuleFacade.addSessionListener(null);
        ModuleFacade.addCallback(listener);
        ModuleFacade.addSessionListener(sessionListener);

        assertTrue(CallbackRegistry.getInstance().listeners.contains(listener));
        assertTrue(SessionRegistry.getInstance().listeners.contains(sessionListener));
        assertSame(CallbackRegistry.getInstance(), ModuleFacade.getCallback());

        ModuleFacade.removeCallback(null);
        int before = CallbackRegistry.getInstance().listeners.size();
        ModuleFacade.removeCallback(listener);
        assertEquals(before - 1, CallbackRegistry.getInstance().listeners.size());
        assertFalse(CallbackRegistry.getInstance().listeners.contains(listener));
    }

    @Test
    public void providersPluginsAndBindings() {
        ProviderRegistry.init();
        assertEquals(PrimaryModule.class, ProviderRegistry.primaryClasses.get(0));
        assertEquals(TertiaryModule.class, ProviderRegistry.tertiaryClasses.get(0));

        Context context = RuntimeEnvironment.getApplication();
        assertNull(PluginManager.getPlugin(null, "map"));
        assertEquals("map", PluginManager.getPlugin(context, "map").name);
        assertSame(context, PluginManager.getPluginBase(context, "voice").context);

        ObjectGraph.Builder builder = new ObjectGraph.Builder();
        builder.bindings.put(String.class, "a");
        ObjectGraph graph = builder.build();
        builder.bindings.put(Integer.class, 1);
        assertTrue(graph.hasBinding(String.class));
        assertFalse(graph.hasBinding(Integer.class));
    }
}
