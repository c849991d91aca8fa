/*
 * Checks that lifecycle registers publish each step to their observers in call order, for a
 * component activity and for the application. Config swaps in an application subclass that
 * subscribes in its constructor, so it records events from attach onward.
 */
package com.valdevia.lifecycle.component;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityEvent;
import unnamed.ApplicationEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = ComponentLifecycleTest.RecordingApplication.class)
public class ComponentLifecycleTest {

    public static class RecordingApplication extends ComponentApplication {
        final List<Object> events = new ArrayList<>();

        public RecordingApplication() {
            // Subscribing in the constructor, before Robolectric attaches and creates the
            // application, is why Attach and Create are recorded.
            getLifecycleRegister().addObserver(events::add);
        }
    }

    @Test
    public void activityObserversSeeEachStepInOrder() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class);
        List<Object> events = new ArrayList<>();
        // Added after build but before setup, so Create is captured too.
        controller.get().getLifecycleRegister().addObserver(events::add);

        controller.setup().pause().stop().destroy();

        assertEquals(Arrays.asList(ActivityEvent.Create, ActivityEvent.Start, ActivityEvent.Resume,
                ActivityEvent.Pause, ActivityEvent.Stop, ActivityEvent.Destroy), events);
    }

    @Test
    public void applicationSendsAttachCreateThenTrimMemory() {
        RecordingApplication app = (RecordingApplication) RuntimeEnvironment.getApplication();
        // The level 20 is compared against a new TrimMemory(20), so the check relies on TrimMemory
        // comparing by its level.
        app.onTrimMemory(20);

        assertEquals(Arrays.asList(ApplicationEvent.Attach.INSTANCE, ApplicationEvent.Create.INSTANCE,
                new ApplicationEvent.TrimMemory(20)), app.events);
    }
}
