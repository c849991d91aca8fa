package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.valdevia.widget.ui.AlertView;
import com.valdevia.widget.ui.AlertViewNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertControllerTest {

    private Activity activity;
    private AlertContainer container;
    private final List<Integer> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layer = new FrameLayout(activity);
        activity.setContentView(layer);
        ActivityStack.getInstance().addActivity(activity);
        container = new AlertContainer(layer);
    }

    @After
    public void tearDown() {
        ActivityStack.getInstance().removeActivity(activity);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the alert out and returns the list that took the scroll view's place. */
    private ListView shownList(View alert) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) ((LinearLayout) alert.findViewById(R.id.contentPanel)).getChildAt(0);
    }

    @Test
    public void classicAlertShowsItsTextsAndGivenButtonsAndClosesOnClick() {
        AlertView alert = new AlertView(activity);
        AlertController.AlertParams params = new AlertController.AlertParams(activity);
        params.title = "Title";
        params.message = "Message";
        params.positiveButtonText = "OK";
        params.positiveButtonListener = (view, which) -> clicks.add(which);
        params.negativeButtonText = "Cancel";
        alert.show(params, container);

        assertEquals("Title", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Message", ((TextView) alert.findViewById(R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, alert.findViewById(R.id.button1).getVisibility());
        assertEquals(View.VISIBLE, alert.findViewById(R.id.button2).getVisibility());
        assertEquals(View.GONE, alert.findViewById(R.id.button3).getVisibility());
        assertEquals(1, container.layout.getChildCount());

        click(alert.findViewById(R.id.button2));
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE), clicks);
        assertEquals(0, container.layout.getChildCount());
    }

    @Test
    public void classicListAlertShowsRowsAndClosesOnRowClick() {
        AlertView alert = new AlertView(activity);
        AlertController.AlertParams params = new AlertController.AlertParams(activity);
        params.title = "Pick";
        params.items = new CharSequence[]{"a", "b"};
        params.itemClickListener = (view, which) -> clicks.add(which);
        alert.show(params, container);

        ListView list = shownList(alert);
        assertEquals(2, list.getChildCount());
        assertEquals("b", ((TextView) list.getChildAt(1)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(List.of(1), clicks);
        assertEquals(0, container.layout.getChildCount());
    }

    @Test
    public void themedAlertDrawsButtonsInThemeColoursAndClosesOnClick() {
        AlertViewNew alert = new AlertViewNew(activity);
        ThemedAlertController.AlertParams params = new ThemedAlertController.AlertParams(activity);
        params.title = "Title";
        params.message = "Message";
        params.positiveButtonText = "OK";
        params.negativeButtonText = "Cancel";
        params.negativeButtonListener = (view, which) -> clicks.add(which);
        alert.show(params, container);

        Button negative = alert.findViewById(R.id.button1);
        Button positive = alert.findViewById(R.id.button2);
        assertEquals(ThemeColors.getOutlineColor(), negative.getCurrentTextColor());
        assertEquals(ThemeColors.getButtonTextColor(), positive.getCurrentTextColor());
        assertArrayEquals(new int[]{ThemeColors.getGradientStartColor(), ThemeColors.getGradientEndColor()},
                ((GradientDrawable) positive.getBackground()).getColors());
        assertEquals("Message", ((TextView) alert.findViewById(R.id.message)).getText().toString());

        click(negative);
        assertEquals(List.of(DialogInterface.BUTTON_NEGATIVE), clicks);
        assertEquals(0, container.layout.getChildCount());
    }

    @Test
    public void themedListAlertShowsRowsAndClosesOnRowClick() {
        AlertViewNew alert = new AlertViewNew(activity);
        ThemedAlertController.AlertParams params = new ThemedAlertController.AlertParams(activity);
        params.title = "Pick";
        params.items = new CharSequence[]{"a", "b"};
        params.itemClickListener = (view, which) -> clicks.add(which);
        alert.show(params, container);

        ListView list = shownList(alert);
        assertEquals(2, list.getChildCount());
        assertEquals("a", ((TextView) list.getChildAt(0)).getText().toString());

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(List.of(0), clicks);
        assertEquals(0, container.layout.getChildCount());
    }

    @Test
    public void alertHelperShowsInTheTopPageContextsAlertLayerAndOkRemovesIt() {
        PageContext page = new PageContext(activity, new FrameLayout(activity), ContainerPage.class, container);
        MapContextHolder.setPageContext(page);
        AlertHelper.show("Screenshot", "Shared?", "OK");

        View alert = container.layout.getChildAt(0);
        assertEquals("Screenshot", ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Shared?", ((TextView) alert.findViewById(R.id.message)).getText().toString());
        Button ok = alert.findViewById(R.id.button2);
        assertEquals("OK", ok.getText().toString());

        click(ok);
        assertEquals(0, page.getAlertContainer().layout.getChildCount());
    }
}
