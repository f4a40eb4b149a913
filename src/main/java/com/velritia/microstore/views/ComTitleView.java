/*
 * Title bar built from the view_comtitle layout, with optional left and right buttons, the layouts
 * around them, a title and an image. The constructor reads ComTitle attributes, inflates the
 * layout, and only switches parts to VISIBLE or sets texts and backgrounds when an attribute asks
 * for it. The setters change the same child views afterwards.
 */
package com.velritia.microstore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velritia.microstore.R;

public class ComTitleView extends LinearLayout {
    private Context context;
    private boolean showLeftButton;
    private boolean showRightLayout;
    private boolean showRightButton;
    private boolean showLeftLayout;
    private String title;
    private String leftText;
    private String rightText;
    private int rightBackgroundRes;
    private int leftBackgroundRes;
    private ImageView imageView;
    private RelativeLayout rightLayout;
    private RelativeLayout leftLayout;
    private Button leftButton;
    private Button rightButton;
    private TextView titleTextView;
    private boolean leftClickable;


    public ComTitleView(Context context) {
        this(context, null);
    }

    public ComTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the constructor stops here, so context and every child view stay
        // null and the setters below cannot be used.
        if(isInEditMode()){
            return;
        }
        this.context = context;
        TypedArray tArray = context.obtainStyledAttributes(attrs,
                R.styleable.ComTitle);
        // Flags default to false, background ids to -1 (meaning none), and texts to null.
        showRightButton = tArray.getBoolean(R.styleable.ComTitle_show_right_button, false);
        showRightLayout = tArray.getBoolean(R.styleable.ComTitle_show_right_layout, false);
        showLeftLayout = tArray.getBoolean(R.styleable.ComTitle_show_left_layout, false);
        showLeftButton = tArray.getBoolean(R.styleable.ComTitle_show_left_button, false);
        leftClickable = tArray.getBoolean(R.styleable.ComTitle_left_clickable, false);
        rightBackgroundRes = tArray.getResourceId(R.styleable.ComTitle_right_background_res, -1);
        leftBackgroundRes = tArray.getResourceId(R.styleable.ComTitle_left_background_res, -1);
        title = tArray.getString(R.styleable.ComTitle_title_text);
        rightText = tArray.getString(R.styleable.ComTitle_right_text);
        leftText = tArray.getString(R.styleable.ComTitle_left_text);
        // The TypedArray is recycled once all values are copied out, before any of them are used.
        tArray.recycle();
        inflate(context, R.layout.view_comtitle, this);
        leftButton = (Button) findViewById(R.id.left_button);
        rightButton = (Button) findViewById(R.id.right_button);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
        leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        imageView = (ImageView) findViewById(R.id.address);

        // A false flag leaves the child with whatever visibility the layout file gives it; nothing
        // here hides a view.
        if (showLeftButton) {
            leftButton.setVisibility(VISIBLE);
        }
        if (showRightButton) {
            rightButton.setVisibility(VISIBLE);
        }
        if (showRightLayout) {
            rightLayout.setVisibility(VISIBLE);
        }
        if (showLeftLayout) {
            leftLayout.setVisibility(VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        // -1 is the sentinel for a missing background attribute.
        if (-1 != leftBackgroundRes) {
            leftButton.setBackgroundResource(leftBackgroundRes);
        }
        if (-1 != rightBackgroundRes) {
            rightButton.setBackgroundResource(rightBackgroundRes);
        }
        if(leftClickable){
            // LeftClickListener receives this view and the context; setOnLeftListener replaces it
            // later, because a view holds only one click listener.
            leftLayout.setOnClickListener(new LeftClickListener(this, context));
        }
    }

    /**
     * Returns the right button itself, not rightLayout, which is where setOnRightListener
     * attaches.
     */
    public View getRightView(){
        return rightButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * The resource-id overloads resolve the string through the stored context and delegate to the
     * String version.
     */
    public void setComTitle(int resId) {
        setComTitle(context.getString(resId));
    }

    public void setComTitle(String string) {
        this.titleTextView.setText(string);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the image found under R.id.address.
     */
    public void setIVVisable(int visable) {
        this.imageView.setVisibility(visable);
    }

    public void setLeftText(int resId) {
        setLeftText(context.getString(resId));
    }

    public void setLeftText(String string) {
        this.leftButton.setText(string);
    }

    public void setLeftVisable(int visable) {
        this.leftButton.setVisibility(visable);
    }

    public void setOnLeftImage(int id) {
        this.leftButton.setBackgroundResource(id);
    }

    /**
     * Click listener for the left area, named for the title bar.
     */
    public interface OnLeftListener extends OnClickListener {
    }

    /**
     * The listener goes on leftLayout rather than leftButton, so the whole left area is clickable.
     */
    public void setOnLeftListener(OnClickListener listener) {
        this.leftLayout.setOnClickListener(listener);
    }

    public void setOnRightImage(int id) {
        this.rightButton.setBackgroundResource(id);
    }

    /**
     * Clicks are taken on rightLayout; setRLEnable toggles whether that layout is enabled.
     */
    public void setOnRightListener(OnClickListener listener) {
        this.rightLayout.setOnClickListener(listener);
    }

    public void setRLEnable(boolean bool) {
        this.rightLayout.setEnabled(bool);
    }

    public void setRightText(int id) {
        setRightText(context.getString(id));
    }

    public void setRightText(String right_text) {
        this.rightButton.setText(right_text);
    }

    /**
     * setRightVisable and setLeftVisable change the buttons, while setRlVisable and
     * setRlLeftVisable change the layouts around them.
     */
    public void setRightVisable(int visable) {
        this.rightButton.setVisibility(visable);
    }

    public void setRlLeftVisable(int visable) {
        this.leftLayout.setVisibility(visable);
    }

    public void setRlVisable(int visable) {
        this.rightLayout.setVisibility(visable);
    }

}
