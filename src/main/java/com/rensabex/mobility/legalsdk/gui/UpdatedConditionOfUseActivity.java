/*
 * Shows the updated conditions of use and records the user's choice through the LegalSdk
 * singleton. onCreate leaves at once if the SDK reports an earlier acceptance. Otherwise it reads
 * the flow mode, policy version, revision and two URLs from the launching intent. It then binds
 * the views, wires the buttons and turns a phrase of the body text into a link. Accept and decline
 * both notify the SDK, pass version, revision and content URL on to UpdatedPrivacyNoticeActivity
 * and finish this screen, so the two screens run in sequence.
 */
package com.rensabex.mobility.legalsdk.gui;

import res.ActivityTransitions;
import res.ColorRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import legal.IntentExtras;
import legal.LegalSdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

public class UpdatedConditionOfUseActivity extends Activity {

    private Button acceptButton;
    private int flowMode;
    private int policyVersion;
    private int policyRevision;
    private TextView linkView;
    private String linkUrl;
    private TextView declineLink;
    private String contentUrl;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Finds the link phrase in the body text without regard to case. For the text "Read the Terms
     * of Use" and the phrase "terms of use", indexOf gives 9 and the span covers 9 to 21.
     */
    private void setupLinkSpan() {
        TextView textView = findViewById(IdRes.link_text);
        String textToDisplay = getResources().getString(StringRes.conditions_of_use_text);
        SpannableString spannableString = new SpannableString(textToDisplay);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Reads linkUrl at tap time, so the value from the launching intent is used; a
                // missing extra leaves the tap without effect.
                String url = getLinkUrl(UpdatedConditionOfUseActivity.this);
                if (url == null) {
                    return;
                }
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline from the link; its colour comes from setLinkTextColor
                // below.
                ds.setUnderlineText(false);
            }
        };

        String subStringLink = getResources().getString(StringRes.conditions_of_use_link);
        try {
            // If the phrase is absent, indexOf yields -1 and setSpan rejects the negative start.
            // The catch below logs this, and the text is still shown, only without a link.
            spannableString.setSpan(
                    clickableSpan,
                    textToDisplay.toLowerCase().indexOf(subStringLink.toLowerCase()),
                    textToDisplay.toLowerCase().indexOf(subStringLink.toLowerCase()) + subStringLink.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (IndexOutOfBoundsException e) {
            Log.e("UpdatedConditionOfUse", subStringLink + "is not a substring of " + textToDisplay);
        }
        textView.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpan; without it onClick never fires.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection colour that would otherwise appear while the
        // link is pressed.
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        textView.setLinkTextColor(getResources().getColor(ColorRes.link_color));
    }

    private void bindViews() {
        titleView = findViewById(IdRes.title_text);
        subtitleView = findViewById(IdRes.subtitle_text);
        linkView = findViewById(IdRes.link_text);
        acceptButton = findViewById(IdRes.accept_button);
        declineLink = findViewById(IdRes.decline_link);

        // INVISIBLE hides the decline link but keeps its space in the layout, unlike GONE.
        if (flowMode == IntentExtras.FLOW_MODE_HIDE_DECLINE) {
            declineLink.setVisibility(View.INVISIBLE);
        } else {
            declineLink.setVisibility(View.VISIBLE);
        }

        applyTypeface(titleView, getString(StringRes.font_path));
        applyTypeface(subtitleView, getString(StringRes.font_path));
        applyTypeface(linkView, getString(StringRes.font_path));
        applyTypeface(declineLink, getString(StringRes.font_path));
        applyTypeface(acceptButton, getString(StringRes.font_path));

        // Must come after applyTypeface, because it adds bold on top of the loaded font and a
        // later applyTypeface would replace it.
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        subtitleView.setTypeface(subtitleView.getTypeface(), Typeface.BOLD);
    }

    /**
     * Coordinates are relative to the window, so a touch counts as outside only beyond the decor
     * view's bounds widened by the window touch slop on each side. With slop 16 and width 1080, x
     * = -20 or x = 1100 is outside, but x = -10 is not.
     */
    private boolean isOutsideWindow(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(this).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private void onAcceptClicked(View view) {
        // The SDK is told of acceptance before navigating; it keeps it once the privacy notice
        // is closed, so that screen is still shown.
        LegalSdk.getInstance().onAccept();
        // Only the accept path sets EXTRA_ACCEPTED, and the privacy screen reads it with a default
        // of false.
        Intent privacySgowIntent = new Intent(this, UpdatedPrivacyNoticeActivity.class);
        privacySgowIntent.putExtra(IntentExtras.EXTRA_ACCEPTED, true);
        privacySgowIntent.putExtra(IntentExtras.EXTRA_POLICY_VERSION, policyVersion);
        privacySgowIntent.putExtra(IntentExtras.EXTRA_POLICY_REVISION, policyRevision);
        privacySgowIntent.putExtra(IntentExtras.EXTRA_CONTENT_URL, contentUrl);
        startActivity(privacySgowIntent);
        // Called right after startActivity so the custom animations apply to this transition.
        // finish then removes this screen from the back stack.
        overridePendingTransition(ActivityTransitions.enter_anim, ActivityTransitions.exit_anim);
        finish();
    }

    private void onDeclineClicked(View view) {
        // Same hand-off as accept, except that the accepted flag is not set.
        LegalSdk.getInstance().onDecline();
        Intent privacySgowIntent = new Intent(this, UpdatedPrivacyNoticeActivity.class);
        privacySgowIntent.putExtra(IntentExtras.EXTRA_POLICY_VERSION, policyVersion);
        privacySgowIntent.putExtra(IntentExtras.EXTRA_POLICY_REVISION, policyRevision);
        privacySgowIntent.putExtra(IntentExtras.EXTRA_CONTENT_URL, contentUrl);
        startActivity(privacySgowIntent);
        overridePendingTransition(ActivityTransitions.enter_anim, ActivityTransitions.exit_anim);
        finish();
    }

    /**
     * Loads the font from the assets of the context held by LegalSdk, not from this activity's
     * context.
     */
    public static void applyTypeface(TextView view, String fontFile) {
        Typeface typeface = Typeface.createFromAsset(LegalSdk.getInstance().getContext().getAssets(), fontFile);
        view.setTypeface(typeface);
    }

    private void setupClickListeners() {
        acceptButton.setOnClickListener(this::onAcceptClicked);
        declineLink.setOnClickListener(this::onDeclineClicked);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back leaves the whole flow.
        finishAffinity();
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press that lands outside the window is reported as unhandled. Every other event,
        // including later moves and releases, is reported as handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideWindow(event)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView means no views or listeners are set up for a user who
        // has already accepted.
        if (LegalSdk.getInstance().isAlreadyAccepted()) {
            finish();
            return;
        }
        setContentView(LayoutRes.activity_updated_condition_of_use);
        // Extras must be read before bindViews, which uses flowMode. Missing int extras default to
        // 0, and missing URLs stay null.
        flowMode = getIntent().getIntExtra(IntentExtras.EXTRA_FLOW_MODE, 0);
        policyVersion = getIntent().getIntExtra(IntentExtras.EXTRA_POLICY_VERSION, 0);
        policyRevision = getIntent().getIntExtra(IntentExtras.EXTRA_POLICY_REVISION, 0);
        linkUrl = getIntent().getStringExtra(IntentExtras.EXTRA_LINK_URL);
        contentUrl = getIntent().getStringExtra(IntentExtras.EXTRA_CONTENT_URL);

        bindViews();
        setupClickListeners();
        setupLinkSpan();
    }

    static String getLinkUrl(UpdatedConditionOfUseActivity activity) {
        return activity.linkUrl;
    }
}
