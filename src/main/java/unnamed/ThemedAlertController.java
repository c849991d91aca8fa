/*
 * Builds and drives a themed alert layout inside an AlertViewNew container: AlertParams collects
 * title, message, icon, buttons, list items and custom views, then apply pushes them into a
 * ThemedAlertController. inflateView must come after apply, because setupPanels reads the
 * controller's fields once to fill or hide the content, button and top panels. Button clicks turn
 * into Messages posted to a ButtonHandler, which calls the DialogButtonListener and then dismisses
 * the alert view. playOpenAnimation needs dialogView, so it only works after inflateView.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.valdevia.global.AMapAppGlobal;
import com.valdevia.widget.ui.AlertViewNew;
import com.valdevia.widget.ui.MaxHeightScrollView;

import java.lang.ref.WeakReference;

public class ThemedAlertController {

    public final Context context;
    public final AlertViewNew alertView;
    /**
     * Created as a ButtonHandler in the constructor. setButton builds button Messages from it, and
     * the click listener posts the dismiss request to it.
     */
    public Handler handler;//按钮消息处理

    //控件
    public TextView titleView;
    public ImageView iconView;
    public TextView messageView;
    public Button positiveButton;
    public Button neutralButton;
    public Button negativeButton;
    public View dialogView;
    public View customView;

    public ListView listView;
    //布局id
    public int layoutId;
    /**
     * Both list layout ids are read by AlertParams.createListView through the getters, so changing
     * them must happen before apply.
     */
    public int listLayoutId;
    public int listItemLayoutId;
    //相关数据
    public CharSequence title;
    public CharSequence message;
    public ScrollView scrollView;
    public LinearLayout topPanel;
    public ListAdapter listAdapter;
    //按钮文字内容
    public CharSequence positiveButtonText;
    /**
     * Holds a template Message whose what is the button id and whose obj is the listener. A click
     * posts a copy, so the template stays usable for later clicks.
     */
    public Message positiveButtonMessage;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public Message neutralButtonMessage;
    /**
     * Shared by both inflated buttons. It first posts the matching button's message, if any, then
     * always posts MSG_DISMISS_DIALOG, so every click closes the alert. The listener message is
     * queued first, so on the same looper it runs before the dismiss.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Message msg = null;

            if (v == positiveButton && positiveButtonMessage != null) {
                // Message.obtain(Message) makes a copy, and sendToTarget hands that copy to the
                // queue, where it is recycled after delivery. Sending the stored message itself
                // would lose it after one click.
                msg = Message.obtain(positiveButtonMessage);
            } else if (v == negativeButton && negativeButtonMessage != null) {
                msg = Message.obtain(negativeButtonMessage);
            } else if (v == neutralButton && neutralButtonMessage != null) {
                msg = Message.obtain(neutralButtonMessage);
            }

            if (msg != null) {
                msg.sendToTarget();
            }
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, getAlertView()).sendToTarget();
        }
    };

    /**
     * Only stores references and picks the default layouts. No view work happens until
     * inflateView.
     */
    public ThemedAlertController(Context context, AlertViewNew alertView) {
        this.context = context;
        this.alertView = alertView;
        handler = new ButtonHandler(alertView);

        layoutId = R.layout.view_alert_new;
        listLayoutId = R.layout.alert_select_list;
        listItemLayoutId = R.layout.alert_select_item;
    }

    public void inflateView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates straight into alertView with attachToRoot true, so the panel ids below are
        // looked up from alertView.
        inflater.inflate(layoutId, alertView, true);
        dialogView = alertView.findViewById(R.id.parentPanel);
        setupPanels();
    }

    /**
     * The order is content, then buttons, then title. Each step reads fields that apply or the
     * setters must already have set. The button panel is hidden only when setupButtons reports
     * that neither of its two buttons has text.
     */
    public final void setupPanels() {
        //设置内容
        LinearLayout contentPanel = alertView.findViewById(R.id.contentPanel);
        setupContent(contentPanel);
        //设置按钮panel
        View buttonPanel = alertView.findViewById(R.id.buttonPanel);
        boolean hasButtons = setupButtons();

        //设置标题
        topPanel = alertView.findViewById(R.id.topPanel);
        setupTopPanel(topPanel);

        if (!hasButtons) {
            buttonPanel.setVisibility(View.GONE);
        }
    }

    public int getThemeResourceId(int attrId) {
        TypedValue out = new TypedValue();
        // Resolves the theme attribute and follows references. TypedValue.resourceId stays 0 if
        // the attribute does not resolve to a resource, and setIconId treats 0 as "hide the icon".
        context.getTheme().resolveAttribute(attrId, out, true);
        return out.resourceId;
    }

    //默认空实现
    public void setView(View view) {
    }

    //默认空实现
    public void setViewWithPadding(View view, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
    }

    /**
     * All four animators run together for 300 ms. The panel scales from 0.8 to 1 and fades from
     * 0.5 to 1, while the whole container fades in from 0. dialogView must already be found by
     * inflateView.
     */
    public void playOpenAnimation() {
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(dialogView, "scaleX", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(dialogView, "scaleY", 0.8f, 1.0f).setDuration(300);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(dialogView, "alpha", 0.5f, 1.0f).setDuration(300);
        ObjectAnimator animatorBgAlpha = ObjectAnimator.ofFloat(alertView, "alpha", 0f, 1f).setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha, animatorBgAlpha);
        animatorSet.start();
    }

    /**
     * Before inflation this only stores the text for setupTopPanel. After setupTopPanel has bound
     * titleView, it also updates the visible title.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setCustomView(View view) {
        customView = view;
    }

    /**
     * Same pattern as setTitle: the stored value is read by setupContent, and messageView is
     * updated directly once bound.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * A custom view takes precedence over the text title. It is inserted at index 0 of the top
     * panel, and the built-in title template is hidden. With no custom view and an empty or null
     * title, both the template and the top panel are hidden and false is returned.
     */
    public final boolean setupTopPanel(LinearLayout topPanel) {
        boolean hasTopPanel = false;
        if (customView != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            topPanel.addView(customView, 0, lp);
            alertView.findViewById(R.id.title_template).setVisibility(View.GONE);
            hasTopPanel = true;
        } else {
            boolean hasTextTitle = !TextUtils.isEmpty(title);
            //初始化标题
            if (!hasTextTitle) {
                alertView.findViewById(R.id.title_template).setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
                hasTopPanel = false;
            } else {
                titleView = alertView.findViewById(R.id.alertTitle);
                titleView.setText(title);
                hasTopPanel = true;
            }
        }
        return hasTopPanel;
    }

    /**
     * A positive id sets the image and 0 hides the icon. A negative id changes nothing. Nothing
     * happens while iconView is null.
     */
    public void setIconId(int id) {
        if (iconView != null) {
            if (id > 0) {
                iconView.setImageResource(id);
            } else if (id == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    public void setIcon(Drawable icon) {
        if (iconView != null && icon != null) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Caps the scroll area height when the inflated view is a MaxHeightScrollView, then decides
     * between message text, a list or nothing. For example, a null message with a list set swaps
     * the scroll view for the list. A null message with no list hides the whole content panel.
     */
    public final void setupContent(LinearLayout contentPanel) {
        scrollView = alertView.findViewById(R.id.scrollView);
        LinearLayout perchLayout = alertView.findViewById(R.id.perch_layout);
        if (scrollView instanceof MaxHeightScrollView) {
            int maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.alert_view_content_max_height);
            ((MaxHeightScrollView) scrollView).setMaxHeight(maxHeight);
        }
        scrollView.setFocusable(false);
        messageView = alertView.findViewById(R.id.message);

        // A non-empty message hides the placeholder layout and pads the text. The sides use a
        // fixed 40 px, while the top and bottom are 15 dp and 25 dp converted for the top
        // activity. An empty but non-null message keeps the placeholder visible and still sets the
        // empty text below.
        if (!TextUtils.isEmpty(message) && message != null) {
            perchLayout.setVisibility(View.GONE);
            messageView.setPadding(40, DensityUtil.dpToPx(AMapAppGlobal.getTopActivity(), 15), 40, DensityUtil.dpToPx(AMapAppGlobal.getTopActivity(), 25));
        } else {
            perchLayout.setVisibility(View.VISIBLE);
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
                // The list replaces the scroll view rather than sitting inside it. The adapter is
                // attached here, not in createListView.
                contentPanel.removeView(alertView.findViewById(R.id.scrollView));
                contentPanel.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                listView.setAdapter(listAdapter);
                // A height of 0 with weight 1 makes the content panel take whatever height is left
                // in its parent LinearLayout once the other panels are measured.
                contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            } else {
                contentPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If no Message is given, one is built from the listener with what set to the button id, so
     * ButtonHandler can later route it. Only positive and negative store text. Neutral stores only
     * its message. Any other id throws IllegalArgumentException.
     */
    public void setButton(int whichButton, CharSequence text, DialogButtonListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonMessage = msg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Binds R.id.button1 as the negative button and R.id.button2 as the positive one. Each is
     * styled and shown only when its text is non-empty. Bits 1 and 2 record which buttons are
     * shown, so text on only the negative button gives 2, and the method returns true.
     */
    public final boolean setupButtons() {
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int whichButtons = 0;
        negativeButton = alertView.findViewById(R.id.button1);
        negativeButton.setOnClickListener(buttonClickListener);
        boolean negativeButtonEmpty = TextUtils.isEmpty(negativeButtonText);
        if (negativeButtonEmpty) {
            negativeButton.setVisibility(View.GONE);
        } else {
            int color = ThemeColors.getOutlineColor();
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Negative style: white fill, a 1 px outline in the theme outline colour, and the same
            // colour for the text, with 80 px corners for a pill shape.
            gradientDrawable.setColor(ThemeResources.getResources().getColor(R.color.v3_font_white));
            gradientDrawable.setStroke(1, color);//绘制按钮边框及颜色
            gradientDrawable.setCornerRadius(80f);//矩形按钮的圆角幅度
            negativeButton.setBackground(gradientDrawable);
            negativeButton.setTextColor(color);
            negativeButton.setText(negativeButtonText);
            negativeButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
        }

        positiveButton = alertView.findViewById(R.id.button2);
        positiveButton.setOnClickListener(buttonClickListener);
        negativeButton.setAllCaps(false);
        positiveButton.setAllCaps(false);
        boolean positiveButtonEmpty = TextUtils.isEmpty(positiveButtonText);
        if (positiveButtonEmpty) {
            positiveButton.setVisibility(View.GONE);
        } else {
            int[] colors = {ThemeColors.getGradientStartColor(), ThemeColors.getGradientEndColor()};//分别为开始颜色，结束颜色
            // Positive style: a left-to-right gradient between the two theme colours, with the
            // same 80 px corner radius as the negative button.
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(80f);//矩形按钮的圆角幅度
            positiveButton.setBackground(gradientDrawable);
            positiveButton.setTextColor(ThemeColors.getButtonTextColor());
            positiveButton.setText(positiveButtonText);
            positiveButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
        }

        return (whichButtons != 0);
    }

    /**
     * Builder-side holder. Every field is plain data until apply copies it into a controller, so
     * all of them must be set before apply runs.
     */
    public static class AlertParams {
        public final Context context;
        public final LayoutInflater inflater;

        public Drawable icon;
        /**
         * icon 资源文件id
         */
        public int iconId = 0;
        /**
         * icon 主题资源文件id
         */
        public int iconAttr = 0;

        public CharSequence title;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public CharSequence negativeButtonText;

        public DialogButtonListener itemClickListener;
        public DialogButtonListener positiveButtonListener;
        public DialogButtonListener negativeButtonListener;
        public CharSequence[] items;
        public ListAdapter adapter;
        public boolean cancelable;
        public boolean canceledOnTouchOutside;
        public OnPrepareListViewListener onPrepareListViewListener;

        public View customView;
        /**
         * 可设置间距的自定义 view
         */
        public View customViewPadded;
        /**
         * customViewPadded 是否有间距
         */
        public boolean viewSpacingSpecified = false;
        /**
         * customViewPadded 左边间距
         */
        public int paddingLeft;
        /**
         * customViewPadded 顶部间距
         */
        public int paddingTop;
        /**
         * customViewPadded 右边间距
         */
        public int paddingRight;
        /**
         * customViewPadded 底部间距
         */
        public int paddingBottom;

        public AdapterView.OnItemSelectedListener itemSelectedListener;


        /**
         * Both cancel flags start false. Nothing here reads them, so any effect depends on whoever
         * consumes AlertParams.
         */
        public AlertParams(Context context) {
            this.context = context;
            cancelable = false;
            canceledOnTouchOutside = false;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        /**
         * customView wins over title and icon, and those three are skipped when it is set. The
         * default iconId of 0 passes the >= 0 check and so asks setIconId to hide the icon, unless
         * iconAttr then resolves to a positive resource id. Button text, list and padded view are
         * applied whether or not customView is set.
         */
        public void apply(final ThemedAlertController controller) {
            if (customView != null) {
                controller.setCustomView(customView);
            } else {
                if (title != null) {
                    controller.setTitle(title);
                }

                if (icon != null) {
                    controller.setIcon(icon);
                }

                if (iconId >= 0) {
                    controller.setIconId(iconId);
                }


                if (iconAttr > 0) {
                    controller.setIconId(controller.getThemeResourceId(iconAttr));
                }
            }

            if (message != null) {
                controller.setMessage(message);
            }

            if (positiveButtonText != null) {
                controller.setButton(
                        DialogInterface.BUTTON_POSITIVE, positiveButtonText,
                        positiveButtonListener, null);
            }

            if (negativeButtonText != null) {
                controller.setButton(
                        DialogInterface.BUTTON_NEGATIVE, negativeButtonText,
                        negativeButtonListener, null);
            }

            // A list is built from either items or adapter. createListView prefers the adapter
            // when both are present.
            if (items != null || adapter != null) {
                createListView(controller);
            }

            if (customViewPadded != null) {
                if (viewSpacingSpecified) {
                    controller.setViewWithPadding(customViewPadded,
                            paddingLeft, paddingTop, paddingRight,
                            paddingBottom);
                } else {
                    controller.setView(customViewPadded);
                }
            }
        }

        /**
         * Inflates the list with a null parent, so it is free to be added into the content panel
         * later. When no adapter was given, items are wrapped in an ArrayAdapter whose item layout
         * must contain R.id.text1.
         */
        public final void createListView(final ThemedAlertController controller) {
            final ListView view = (ListView) inflater.inflate(controller.getListLayoutId(), null);
            final ListAdapter adapter;

            final int layout = controller.getListItemLayoutId();

            if (this.adapter == null) {
                adapter = new ArrayAdapter<CharSequence>(context, layout, R.id.text1, items);
            } else {
                adapter = this.adapter;
            }

            if (onPrepareListViewListener != null) {
                // Runs before the adapter is attached to the list, which happens only when
                // setupContent places the list.
                onPrepareListViewListener.onPrepareListView(view);
            }

            controller.setListAdapter(adapter);


            if (itemClickListener != null) {
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Reports the clicked position to the listener, then dismisses directly,
                        // without going through ButtonHandler.
                        itemClickListener.onClick(controller.getAlertView(), position);
                        controller.getAlertView().dismiss();
                    }
                });
            }

            if (itemSelectedListener != null) {
                view.setOnItemSelectedListener(itemSelectedListener);
            }

            // The controller only uses this list if the message is null when setupContent runs.
            // Otherwise the list is never shown.
            controller.setListView(view);
        }

        public interface OnPrepareListViewListener {

            void onPrepareListView(ListView listView);
        }
    }

    /**
     * Holds the alert view weakly, so a pending message does not keep it alive. If it has been
     * collected, listeners receive null as the dialog.
     */
    public static final class ButtonHandler extends Handler {
        /**
         * The DialogInterface button ids are negative, so the value 1 cannot collide with them.
         */
        public static final int MSG_DISMISS_DIALOG = 1;

        public WeakReference<AlertViewNew> alertViewRef;

        public ButtonHandler(AlertViewNew alertView) {
            this.alertViewRef = new WeakReference<>(alertView);
        }

        /**
         * The what values are the negative DialogInterface button ids, and obj must be the
         * DialogButtonListener put there by setButton; MSG_DISMISS_DIALOG closes the alert view in
         * obj. Other codes are ignored.
         */
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogButtonListener) msg.obj).onClick(alertViewRef.get(), msg.what);
                    break;

                case MSG_DISMISS_DIALOG:
                    ((AlertViewNew) msg.obj).dismiss();
                    break;

            }
        }
    }

    /**
     * Used by the list item listener to pass the dialog to callbacks and to dismiss it.
     */
    public AlertViewNew getAlertView() {
        return alertView;
    }

    public int getListLayoutId() {
        return listLayoutId;
    }

    /**
     * Returns the value just assigned, so a caller can chain the call. The adapter is stored until
     * setupContent attaches it.
     */
    public ListAdapter setListAdapter(ListAdapter listAdapter) {
        return this.listAdapter = listAdapter;
    }

    public int getListItemLayoutId() {
        return listItemLayoutId;
    }

    /**
     * Stored for setupContent, which decides whether the list is shown.
     */
    public ListView setListView(ListView listView) {
        return this.listView = listView;
    }
}
