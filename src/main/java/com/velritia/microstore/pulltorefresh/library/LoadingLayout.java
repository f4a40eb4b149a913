/*
 * Builds a centred row of a small spinner and a text view, and redraws both from one stored state
 * whenever the state or any label changes. The owning pull view drives setState. The label setters
 * keep the current state and change only the text shown for it.
 */
package com.velritia.microstore.pulltorefresh.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velritia.microstore.R;

/**
 * Header or footer: a spinner shown while refreshing and a label for the current state, with the
 * last-updated label on a second line when one is set.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final ProgressBar progressBar;
    private final TextView labelView;
    /**
     * lastUpdatedLabel stays null until it is set, which keeps the text to a single line.
     */
    private CharSequence pullLabel, releaseLabel, refreshingLabel, lastUpdatedLabel;
    private State state = State.RESET;

    LoadingLayout(Context context, boolean start) {
        super(context);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setPadding(20, 0, 0, 0);
        addView(labelView);
        // start picks the pull-down text for the header and the pull-up text for the footer; the
        // other two labels are the same for both.
        pullLabel = context.getString(start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_pullup_label);
        releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
        // Applies RESET at once, so the spinner is hidden and the pull label shows before any pull
        // happens.
        setState(State.RESET);
    }

    void setState(State state) {
        this.state = state;
        progressBar.setVisibility(state == State.REFRESHING ? VISIBLE : GONE);
        // REFRESHING shows the refreshing label and RELEASE_TO_REFRESH shows the release label;
        // both RESET and PULL_TO_REFRESH show the pull label.
        CharSequence label = state == State.REFRESHING ? refreshingLabel
                : state == State.RELEASE_TO_REFRESH ? releaseLabel : pullLabel;
        // With a last-updated label set, the text becomes the state label, a newline and then that
        // label; a null or empty label drops the second line.
        labelView.setText(TextUtils.isEmpty(lastUpdatedLabel) ? label : label + "\n" + lastUpdatedLabel);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
        // Re-applies the current state so the new text shows at once without a state change; the
        // three setters below work the same way.
        setState(state);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        setState(state);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        setState(state);
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
        setState(state);
    }
}
