/*
 * Shows the updated privacy notice that follows the conditions-of-use screen and reports its
 * closing to the LegalSdk singleton. onCreate leaves at once if the SDK reports an earlier
 * acceptance. Otherwise it reads the accepted flag, policy version, revision and content URL from
 * the intent. It then binds the views, wires the close button and makes a phrase of the body text
 * link to the content URL. Closing notifies the SDK and finishes; back closes every activity in
 * the task that shares this one's affinity.
 */
package com.rensabex.mobility.legalsdk.gui;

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

public class UpdatedPrivacyNoticeActivity extends Activity {

    private Button closeButton;
    private int policyVersion;
    private int policyRevision;
    private boolean accepted;
    private TextView headerView;
    private TextView titleView;
    private TextView linkView;
    private TextView sectionView;
    private TextView footerView;
    private String contentUrl;

    private void setupLinkSpan() {
        TextView textView = findViewById(IdRes.link_text);
        String textToDisplay = getResources().getString(StringRes.privacy_notice_text);
        SpannableString spannableString = new SpannableString(textToDisplay);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                // The link target is contentUrl from the launching intent, and a null URL makes
                // the tap do nothing.
                String url = getLinkUrl(UpdatedPrivacyNoticeActivity.this);
                if (url == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        String subStringLink = getResources().getString(StringRes.privacy_notice_link);
        try {
            // The phrase is matched without regard to case. If it is absent, indexOf gives -1,
            // setSpan rejects it, and the catch logs the failure while the text is still shown
            // without a link.
            spannableString.setSpan(
                    clickableSpan,
                    textToDisplay.toLowerCase().indexOf(subStringLink.toLowerCase()),
                    textToDisplay.toLowerCase().indexOf(subStringLink.toLowerCase()) + subStringLink.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (IndexOutOfBoundsException e) {
            Log.e("UpdatedPrivacyNotice", subStringLink + " is not a substring of " + textToDisplay);
        }
        textView.setText(spannableString);
        // Needed so that the span's onClick receives taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        textView.setLinkTextColor(getResources().getColor(ColorRes.link_color));
    }

    private void bindViews() {
        headerView = findViewById(IdRes.title_text);
        titleView = findViewById(IdRes.subtitle_text);
        linkView = findViewById(IdRes.link_text);
        sectionView = findViewById(IdRes.section_text);
        footerView = findViewById(IdRes.footer_text);
        closeButton = findViewById(IdRes.close_button);

        applyTypeface(headerView, getString(StringRes.font_path));
        applyTypeface(titleView, getString(StringRes.font_path));
        applyTypeface(linkView, getString(StringRes.font_path));
        applyTypeface(sectionView, getString(StringRes.font_path));
        applyTypeface(footerView, getString(StringRes.font_path));
        applyTypeface(closeButton, getString(StringRes.font_path));

        // The header takes bold on top of the subtitle view's typeface; both views were loaded
        // from the same font path just above.
        headerView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        // These bold calls must follow applyTypeface, which would otherwise replace the style.
        sectionView.setTypeface(sectionView.getTypeface(), Typeface.BOLD);
    }

    /**
     * A touch counts as outside only past the decor view's bounds widened by the window touch
     * slop. With slop 16 and height 1920, y = 1940 is outside but y = 1930 is not.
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

    private void onCloseClicked(View view) {
        // The SDK is told before this screen finishes.
        LegalSdk.getInstance().onClose();
        finish();
    }

    public static void applyTypeface(TextView view, String fontFile) {
        Typeface typeface = Typeface.createFromAsset(LegalSdk.getInstance().getContext().getAssets(), fontFile);
        view.setTypeface(typeface);
    }

    private void setupClickListeners() {
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onBackPressed() {
        // finishAffinity also finishes the activities below this one in the task with the same
        // affinity, so back exits the flow.
        finishAffinity();
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press outside the window is reported as unhandled; every other event is reported as
        // handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideWindow(event)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves no views bound.
        if (LegalSdk.getInstance().isAlreadyAccepted()) {
            finish();
            return;
        }
        setContentView(LayoutRes.activity_updated_privacy_notice);
        // Missing extras default to false, 0 and null. The conditions screen sets the accepted
        // flag only on its accept path.
        accepted = getIntent().getBooleanExtra(IntentExtras.EXTRA_ACCEPTED, false);
        policyVersion = getIntent().getIntExtra(IntentExtras.EXTRA_POLICY_VERSION, 0);
        policyRevision = getIntent().getIntExtra(IntentExtras.EXTRA_POLICY_REVISION, 0);
        contentUrl = getIntent().getStringExtra(IntentExtras.EXTRA_CONTENT_URL);

        bindViews();
        setupClickListeners();
        setupLinkSpan();
    }

    static String getLinkUrl(UpdatedPrivacyNoticeActivity activity) {
        return activity.contentUrl;
    }
}
