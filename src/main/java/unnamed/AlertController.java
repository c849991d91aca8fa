/*
 * Builds and drives a custom alert view: callers or AlertParams.apply store title, icon, message,
 * buttons, list and custom views, and installContent then inflates the layout into the AlertView
 * and wires each stored piece into it. setupContent runs its steps in a fixed order, because the
 * final divider and padding pass reads visibility that the scroll view, button and title steps
 * have already set. Button clicks go through one Handler as Messages; the handler either calls the
 * button's listener or dismisses the view. Setters called after installContent also update the
 * live views, since those view fields are filled only during setup.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.ui.AlertView;
import com.valdevia.widget.ui.MaxHeightScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AlertController {

    private final Context context;

    /**
     * Receives every button and dismiss Message; both the Messages built in setButton and the
     * click listener's dismiss message target it.
     */
    private Handler handler;

    private AlertView alertView;

    /**
     * Layout ids are fixed in the constructor; the list ids are read through the private getters
     * by AlertParams.createListView.
     */
    private int layoutId;

    private int listLayoutId;

    private int listItemLayoutId;

    /**
     * Found in installContent and used as the target of startAnimation and for the list
     * background, so both need installContent to have run first.
     */
    private View parentPanel;

    private ImageView iconView;

    private ScrollView scrollView;

    private ListView listView;

    /**
     * First, second and third buttons map to negative, positive and neutral in setButton, and to
     * button1, button2 and button3 in the layout.
     */
    private Button firstButton;

    private Button secondButton;

    private Button thirdButton;

    private LinearLayout topPanel;

    private TextView titleView;

    private CharSequence title;

    private TextView messageView;

    private CharSequence message;

    private int iconId = 0;

    private Drawable icon;

    private CharSequence firstButtonText;

    private CharSequence secondButtonText;

    private CharSequence thirdButtonText;

    /**
     * Template Messages; each click sends a copy, so the stored one stays usable for later clicks.
     */
    private Message firstButtonMessage;

    private Message secondButtonMessage;

    private Message thirdButtonMessage;

    private ListAdapter listAdapter;

    private int paddingTop;

    private int paddingBottom;

    private int paddingLeft;

    private int paddingRight;

    /**
     * True only after setViewWithPadding; setView resets it so earlier padding values are ignored.
     */
    private boolean customPadding = false;

    /**
     * Body view placed in the custom frame, as opposed to customTitleView, which replaces the
     * title template in the top panel.
     */
    private View customView;

    private View customTitleView;

    public AlertController(Context context, AlertView alertView) {
        this.context = context;
        this.alertView = alertView;
        handler = new ButtonHandler(alertView);
        layoutId = R.layout.view_alert;
        listLayoutId = R.layout.alert_select_list;
        listItemLayoutId = R.layout.alert_select_item;
    }

    /**
     * The drawable is kept for setupTitle and is also applied at once if the icon view is already
     * set up; a null drawable leaves the current image.
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
        if (iconView != null && icon != null) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Positive ids set the image, zero hides the icon, and a negative id changes nothing; iconView
     * exists only after setupTitle has run with a non-empty title.
     */
    public void setIconId(int iconId) {
        this.iconId = iconId;
        if (iconView != null) {
            if (iconId > 0) {
                iconView.setImageResource(iconId);
            } else {
                if (iconId == 0) {
                    iconView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Any padding stored by an earlier setViewWithPadding stays in the fields but is not applied,
     * because customPadding is cleared.
     */
    public void setView(View view) {
        customView = view;
        customPadding = false;
    }

    public void setMessage(CharSequence msg) {
        this.message = msg;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Must run after all content setters whose values are read only during setup (list view,
     * custom views, button texts); setters called later affect only title, message and icon.
     */
    public void installContent() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(layoutId, alertView, true);
        parentPanel = alertView.findViewById(R.id.parentPanel);
        setupContent();
    }

    public void setViewWithPadding(View view, int leftPadding, int topPadding,
                                   int rightPadding, int bottomPadding) {
        customView = view;
        customPadding = true;
        paddingLeft = leftPadding;
        paddingTop = topPadding;
        paddingRight = rightPadding;
        paddingBottom = bottomPadding;
    }

    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    /**
     * Resolves a theme attribute, following references, to a resource id; if the attribute does
     * not resolve, the fresh TypedValue keeps resourceId 0, and passing that to setIconId hides
     * the icon.
     */
    public int resolveAttributeResId(int attributeResId) {
        TypedValue out = new TypedValue();
        context.getTheme().resolveAttribute(attributeResId, out, true);
        return out.resourceId;
    }

    /**
     * A caller-supplied Message wins and the listener is then ignored. Otherwise the Message has
     * what set to the DialogInterface button constant and obj set to the listener, which is what
     * ButtonHandler.handleMessage expects. Any other whichButton throws IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text, ButtonClickListener listener,
                          Message msg) {

        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                secondButtonText = text;
                secondButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                firstButtonText = text;
                firstButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                thirdButtonText = text;
                thirdButtonMessage = msg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Steps are ordered: the scroll view step may hide the content panel, the button step decides
     * whether the button panel shows, and setupListAndDividers runs last because it reads those
     * visibilities. The return value of setupTitle is not used here.
     */
    public final void setupContent() {
        LinearLayout contentPanel = alertView.findViewById(R.id.contentPanel);
        setupScrollView(contentPanel);
        boolean hasButtons = setupButtons();
        View divideLeft = alertView.findViewById(R.id.divide_left);
        View divideRight = alertView.findViewById(R.id.divide_right);
        topPanel = alertView.findViewById(R.id.topPanel);
        setupTitle(topPanel);
        View titleDividerView = alertView.findViewById(R.id.titleDivider);
        View buttonPanel = alertView.findViewById(R.id.buttonPanel);
        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }
        FrameLayout customPanel = alertView.findViewById(R.id.customPanel);
        if (customView != null) {
            FrameLayout custom = alertView.findViewById(R.id.custom);
            custom.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (customPadding) {
                custom.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            // A zero weight here lets the list, which setupScrollView gave weight 1, take the
            // remaining height.
            if (listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0;
            }
            customPanel.setVisibility(View.VISIBLE);
        } else {
            customPanel.setVisibility(View.GONE);
        }
        View titleTemplate = alertView.findViewById(R.id.title_template);
        setupListAndDividers(titleTemplate, titleDividerView, divideLeft, divideRight, contentPanel, customPanel, hasButtons);

    }

    /**
     * A custom title view is inserted at index 0 of the top panel and the standard template is
     * hidden. Otherwise an empty title hides the whole top panel. For the icon, a positive iconId
     * beats a drawable; with iconId 0 and no drawable the icon is hidden, and with a negative
     * iconId and no drawable the layout's own icon stays.
     */
    public final boolean setupTitle(LinearLayout topPanel) {
        boolean hasTitle = true;
        if (customTitleView != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(customTitleView, 0, lp);
            View titleTemplate = alertView.findViewById(R.id.title_template);
            titleTemplate.setVisibility(View.GONE);
        } else {
            hasTitle = !TextUtils.isEmpty(title);
            iconView = alertView.findViewById(R.id.icon);
            if (!hasTitle) {
                View titleTemplate = alertView.findViewById(R.id.title_template);
                titleTemplate.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            } else {
                titleView = alertView.findViewById(R.id.alertTitle);
                titleView.setText(title);
                if (iconId > 0) {
                    iconView.setImageResource(iconId);
                } else {
                    if (icon != null) {
                        iconView.setImageDrawable(icon);
                    } else {
                        if (iconId == 0) {
                            iconView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        return hasTitle;
    }

    /**
     * Caps the scroll view height when the layout provides the max-height subclass. When the
     * message is null, the message view is taken out of the scroll view. If a list view was set
     * before installContent, the list view then replaces the scroll view and the content panel is
     * given height 0 with weight 1 so it fills the leftover space. With neither a message nor a
     * list, the content panel is hidden, which later triggers the title padding in
     * setupListAndDividers.
     */
    public final void setupScrollView(LinearLayout contentPanel) {
        scrollView = alertView.findViewById(R.id.scrollView);
        LinearLayout perchLayout = alertView.findViewById(R.id.perch_layout);
        if (scrollView instanceof MaxHeightScrollView) {
            ((MaxHeightScrollView) scrollView).setMaxHeight(
                    context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_max_height));
        }
        scrollView.setFocusable(false);
        messageView = alertView.findViewById(R.id.message);
        // The perch layout is shown only when there is no message text.
        if (TextUtils.isEmpty(message) || message == null) {
            perchLayout.setVisibility(View.VISIBLE);
        } else {
            perchLayout.setVisibility(View.GONE);
            messageView.setPadding(40, DensityUtil.dpToPx(AMapAppGlobal.getTopActivity(), 15), 40, DensityUtil.dpToPx(AMapAppGlobal.getTopActivity(), 25));
        }
        if (messageView == null) {
            return;
        }
        if (message != null) {
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
            scrollView.removeView(messageView);

            if (listView != null) {
                contentPanel.removeView(alertView.findViewById(R.id.scrollView));
                contentPanel.addView(listView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
                contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 1.0f));
            } else {
                contentPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each shown button sets one bit in whichButtons; for example, only a positive button gives
     * 0b010 = 2, so the method returns true. Click listeners are attached to all three buttons
     * even when hidden, and an empty or null text hides a button.
     */
    public final boolean setupButtons() {
        int BIT_BM_HAS_BUTTON_1 = 0x1;
        int BIT_BM_HAS_BUTTON_2 = 0x1 << 1;
        int BIT_BM_HAS_BUTTON_3 = 0x1 << 2;
        int whichButtons = 0;

        firstButton = alertView.findViewById(R.id.button1);
        firstButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(firstButtonText)) {
            firstButton.setVisibility(View.GONE);
        } else {
            firstButton.setText(firstButtonText);
            firstButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BM_HAS_BUTTON_1;
        }
        thirdButton = alertView.findViewById(R.id.button3);
        thirdButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(thirdButtonText)) {
            thirdButton.setVisibility(View.GONE);
        } else {
            thirdButton.setText(thirdButtonText);
            thirdButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BM_HAS_BUTTON_3;
        }
        secondButton = alertView.findViewById(R.id.button2);
        secondButton.setOnClickListener(buttonClickListener);
        firstButton.setAllCaps(false);
        secondButton.setAllCaps(false);
        if (TextUtils.isEmpty(secondButtonText)) {
            secondButton.setVisibility(View.GONE);
        } else {
            secondButton.setText(secondButtonText);
            secondButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BM_HAS_BUTTON_2;
        }
        return whichButtons != 0;
    }

    /**
     * Copies the matching template Message so the stored one survives sendToTarget. A dismiss
     * message is sent after it, so the listener runs before the view is dismissed, since both go
     * to the same handler queue in order.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Message m = null;
            if (v == secondButton && secondButtonMessage != null) {
                m = Message.obtain(secondButtonMessage);
            } else if (v == firstButton && firstButtonMessage != null) {
                m = Message.obtain(firstButtonMessage);
            } else if (v == thirdButton && thirdButtonMessage != null) {
                m = Message.obtain(thirdButtonMessage);
            }

            if (m != null) {
                m.sendToTarget();
            }
            // every button click also posts a dismiss message for the alert view
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, alertView).sendToTarget();
        }
    };

    /**
     * Buttons are collected in layout order first, third, second, and the dividers between them
     * are kept or hidden from that count. With all three shown, both dividers stay. With only
     * first and second, only divideLeft stays. With only second and third, only divideRight stays.
     * A single button hides both. The list branch runs last, so its title padding overrides the
     * padding set just above.
     */
    public final void setupListAndDividers(View titleTemplate, View titleDivider, View divideLeft,
                                           View divideRight, View contentPanel, View customPanel, boolean hasButtons) {
        if (hasButtons) {
            ArrayList<Button> bArray = new ArrayList<Button>();
            boolean hasButton2 = false;
            boolean hasButton3 = false;
            if (firstButton.getVisibility() == View.VISIBLE) {
                bArray.add(firstButton);
            }
            if (thirdButton.getVisibility() == View.VISIBLE) {
                bArray.add(thirdButton);
                hasButton3 = true;
            }
            if (secondButton.getVisibility() == View.VISIBLE) {
                bArray.add(secondButton);
                hasButton2 = true;
            }

            if (hasButton2) {
                if (bArray.size() == 1)
                    divideLeft.setVisibility(View.GONE);
            } else
                divideLeft.setVisibility(View.GONE);
            if (hasButton3) {
                if (bArray.size() == 1)
                    divideRight.setVisibility(View.GONE);
            } else {
                divideRight.setVisibility(View.GONE);
            }
            if (hasButton3 && bArray.size() == 2) {
                if (hasButton2) {
                    divideLeft.setVisibility(View.GONE);
                } else {
                    divideRight.setVisibility(View.GONE);
                }
            }
        }
        // With neither content nor custom panel visible, the title template gets bottom padding so
        // the title does not sit directly on the buttons.
        if (contentPanel.getVisibility() != View.VISIBLE
                && customPanel.getVisibility() != View.VISIBLE) {
            titleTemplate.setPadding(0, 0, 0,
                    context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_padding));
        }

        // The adapter is attached only here, so a list built by createListView shows data only
        // after installContent.
        if (listView != null && listAdapter != null) {
            listView.setAdapter(listAdapter);
            listView.setBackgroundResource(R.color.c_1);
            parentPanel.setBackgroundResource(R.drawable.bg_alert_top_pannel);
            titleTemplate.setPadding(0, 0, 0,
                    context.getResources().getDimensionPixelOffset(R.dimen.alert_view_top_padding));
            contentPanel.setPadding(0, 0, 0,
                    context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_padding));
            titleDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scales the panel from 0.8 to 1 and fades it from 0.5 to 1 while the whole view fades in from
     * 0, all together over 300 ms; parentPanel must already be set by installContent.
     */
    public void startAnimation() {
        ObjectAnimator scale_x_anim = ObjectAnimator.ofFloat(parentPanel, "scaleX", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator scale_y_anim = ObjectAnimator.ofFloat(parentPanel, "scaleY", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator alpha_panel_anim = ObjectAnimator.ofFloat(parentPanel, "alpha", 0.5f, 1.0f).setDuration(300);
        ObjectAnimator alpha_alertview_anim = ObjectAnimator.ofFloat(alertView, "alpha", 0.0f, 1.0f).setDuration(300);
        AnimatorSet anim_set = new AnimatorSet();
        anim_set.playTogether(scale_x_anim, scale_y_anim, alpha_panel_anim, alpha_alertview_anim);
        anim_set.start();
    }

    /**
     * Holds the AlertView weakly, so button callbacks may receive null once it has been collected;
     * the dismiss message instead carries its own strong reference in obj.
     */
    public static final class ButtonHandler extends Handler {

        /**
         * The DialogInterface button constants are negative (-1, -2, -3), so 1 cannot collide with
         * a button message.
         */
        private static final int MSG_DISMISS_DIALOG = 1;

        private WeakReference<AlertView> alertViewRef;

        public ButtonHandler(AlertView alertView) {
            alertViewRef = new WeakReference<AlertView>(alertView);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((ButtonClickListener) msg.obj).onClick(alertViewRef.get(), msg.what);
                    break;

                case MSG_DISMISS_DIALOG:
                    ((AlertView) msg.obj).dismiss();
                    break;
            }
        }
    }

    /**
     * Plain holder of dialog settings that apply copies into an AlertController before
     * installContent; cancelable and cancelOnTouchOutside both default to false.
     */
    public static class AlertParams {

        public ButtonClickListener itemClickListener;
        public AdapterView.OnItemSelectedListener onItemSelectedListener;
        public CharSequence[] items;
        public ListAdapter adapter;
        public CharSequence message;
        public Drawable icon;
        public int iconId = 0;
        public int iconAttrId = 0;
        public CharSequence title;
        public CharSequence positiveButtonText;
        public CharSequence negativeButtonText;
        public CharSequence neutralButtonText;
        public ButtonClickListener positiveButtonListener;
        public ButtonClickListener negativeButtonListener;
        public ButtonClickListener neutralButtonListener;
        public final Context context;
        public final LayoutInflater inflater;
        public boolean cancelable;
        public boolean cancelOnTouchOutside;
        public View view;
        public View customView;
        public boolean hasPadding = false;
        public int paddingTop;
        public int paddingBottom;
        public int paddingLeft;
        public int paddingRight;
        public OnPrepareListViewListener onPrepareListViewListener;

        public AlertParams(Context context) {
            this.context = context;
            cancelable = false;
            cancelOnTouchOutside = false;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * customView here is used as the custom title and replaces title and icon, while view
         * becomes the dialog body. iconId defaults to 0, so setIconId(0) is stored unless a
         * positive id is given. A positive iconAttrId is applied last and overrides iconId.
         * Buttons are added only when their text is non-null.
         */
        public void apply(AlertController alert) {
            if (customView != null) {
                alert.setCustomTitle(customView);
            } else {
                if (title != null) {
                    alert.setTitle(title);
                }
                if (icon != null) {
                    alert.setIcon(icon);
                }
                if (iconId >= 0) {
                    alert.setIconId(iconId);
                }
                if (iconAttrId > 0) {
                    alert.setIconId(alert.resolveAttributeResId(iconAttrId));
                }
            }

            if (message != null) {
                alert.setMessage(message);
            }
            if (negativeButtonText != null) {
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener, null);
            }
            if (positiveButtonText != null) {
                alert.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener, null);
            }
            if (neutralButtonText != null) {
                alert.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener, null);
            }

            if (items != null || adapter != null) {
                createListView(alert);
            }
            if (view != null) {
                if (hasPadding) {
                    alert.setViewWithPadding(view, paddingLeft, paddingTop, paddingRight, paddingBottom);
                } else {
                    alert.setView(view);
                }
            }

        }

        /**
         * An explicit adapter is used over items; otherwise items fill an ArrayAdapter that binds
         * each entry to text1 in the item layout. The prepare callback sees the list before any
         * listeners are attached. An item click reports the position to itemClickListener and then
         * dismisses the alert view directly, not through the handler.
         */
        public final void createListView(final AlertController alert) {
            final ListView listView = (ListView) inflater.inflate(alert.getListLayoutId(), null);
            final int layout = alert.getListItemLayoutId();
            ListAdapter adapterList = adapter != null ? adapter : new ArrayAdapter<CharSequence>(context, layout,
                    R.id.text1, items);
            if (onPrepareListViewListener != null) {
                onPrepareListViewListener.onPrepareListView(listView);
            }

            alert.setListAdapter(adapterList);
            if (itemClickListener != null) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemClickListener.onClick(alert.getAlertView(), position);
                        alert.getAlertView().dismiss();
                    }
                });
            }
            if (onItemSelectedListener != null) {
                listView.setOnItemSelectedListener(onItemSelectedListener);
            }
            alert.setListView(listView);
        }

        public interface OnPrepareListViewListener {

            void onPrepareListView(ListView listView);
        }
    }

    private AlertView getAlertView() {
        return alertView;
    }

    private int getListLayoutId() {
        return listLayoutId;
    }

    /**
     * Stores the adapter for setupListAndDividers and returns it unchanged.
     */
    private ListAdapter setListAdapter(ListAdapter adapter) {
        listAdapter = adapter;
        return listAdapter;
    }

    /**
     * Must be set before installContent, because setupScrollView and setupContent read it to place
     * the list and weight the panels.
     */
    private ListView setListView(ListView listView) {
        this.listView = listView;
        return this.listView;
    }

    private int getListItemLayoutId() {
        return listItemLayoutId;
    }

}
