package com.philips.lighting.multionefieldapp.gui.activities;

import app.ui.ToolbarActivity;

import config.ActivityLayoutConfig;
import config.ThemeStyle;

import logging.FileLogger;

import app.analytics.AnalyticsEventsKt;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;

import java.util.Calendar;

/**
 * AboutActivity shows the app version, copyright, product description and
 * links to the privacy policy, help and product security pages.
 */
public class AboutActivity extends ToolbarActivity {

    /**
     * Logs and tracks the same back event as onBackPressed, but does not finish the activity
     * itself.
     */
    @Override
    protected void onNavigationClicked(final View v) {
        FileLogger.debug("AboutActivity", "Click Back On About Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnAboutScreen());
    }

    @Override
    protected void onSecondaryClick(final View v) {

    }

    @Override
    protected int getHomeIconRes() {
        return -1;
    }

    @Override
    protected ActivityLayoutConfig createBodyLayout() {
        return new ActivityLayoutConfig(R.layout.activity_about);
    }

    @Override
    protected ThemeStyle getTitleRes() {
        return new ThemeStyle(R.string.about_title);
    }

    /**
     * A URLSpan that also keeps the block's title text and a Context, so that a tap can both open
     * the link and report which link it was; drawing turns off the underline that URLSpan would
     * otherwise paint.
     */
    private static class LegalLinkSpan extends URLSpan {

        String linkText;
        Context context;

        LegalLinkSpan(final String url, final String end,Context ctx) {
            super(url);
            this.linkText = end;
            this.context = ctx;
        }

        @Override
        public void onClick(final View widget) {
            // super.onClick opens the URL with an ACTION_VIEW intent, and the analytics branch
            // runs after it.
            super.onClick(widget);
            // Matching uses exact title text against localized strings, so the title passed to the
            // span must be the same resource string; a title that matches no branch opens the link
            // but tracks nothing.
            if (linkText.equals(context.getString(R.string.terms_and_conds))) {
                FileLogger.debug("AboutActivity", "Click Terms And Conditions");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickTermsAndConditions());
            } else if (linkText.equals(context.getString(R.string.privacy_policy))) {
                FileLogger.debug("AboutActivity", "Click Privacy Policy");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickPrivacyPolicy());
            } else if (linkText.equals(context.getString(R.string.help))) {
                FileLogger.debug("AboutActivity", "Click Help");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickHelp());
            } else if (linkText.equals(context.getString(R.string.title_product_security))) {
                FileLogger.debug("AboutActivity", "Click Product Security");
                MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickProductSecurity());
            }
        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

    }



    /**
     * The text is boldText, a newline, normalText, a newline, then visitlabel. With "Help", "Read"
     * and "Visit", the full text is 15 characters long. The title spans cover 0 to 4 and the
     * description covers 5 to 9. The link, underline and colour spans run from 9 to 15, which
     * takes in the second newline and the whole label and ends exactly at the text length.
     */
    private void setLinkText(TextView view, String boldText, String normalText, String permalink) {
        SpannableStringBuilder finaltext = new SpannableStringBuilder();
        finaltext.append(boldText);
        finaltext.append("\n");
        finaltext.append(normalText);
        String visitlabel = getString(R.string.visit_label);
        finaltext.append("\n");
        finaltext.append(visitlabel);
        finaltext.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_text)),
                0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finaltext.setSpan(new StyleSpan(Typeface.BOLD),
                0, boldText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finaltext.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_about_text)),
                boldText.length() + 1, boldText.length() + normalText.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span receives boldText, not the URL, as its link text; that title is the key
        // LegalLinkSpan.onClick compares.
        finaltext.setSpan(new LegalLinkSpan(permalink, boldText, this),
                boldText.length() + normalText.length() + 1, boldText.length() + normalText.length() + visitlabel.length() + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finaltext.setSpan(new UnderlineSpan(),
                boldText.length() + normalText.length() + 1, boldText.length() + normalText.length() + visitlabel.length() + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        finaltext.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.app_link_color)),
                boldText.length() + normalText.length() + 1, boldText.length() + normalText.length() + visitlabel.length() + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(finaltext);
    }

    public void setupViews() {
        final TextView appDescriptionTextView = findViewById(R.id.app_description_textview);
        appDescriptionTextView.setText(
                String.format(((String) getText(R.string.app_title)),
                        "1.10.1"));
        final TextView appCopyrightTextView = findViewById(R.id.app_copyright_textview);
        Calendar now = Calendar.getInstance();
        appCopyrightTextView.setText(String.format((String) getText(R.string.copyright_and_year), now.get(Calendar.YEAR)));

        TextView aboutProdDescTxt = findViewById(R.id.about_prod_description);
        aboutProdDescTxt.setText(Html.fromHtml(getString(R.string.about_prod_desc), Html.FROM_HTML_MODE_LEGACY));

        TextView privacyPolicyTxt = findViewById(R.id.txt_privacyPolicy);
        setLinkText(privacyPolicyTxt, getString(R.string.privacy_policy),
                getString(R.string.privacy_policy_desc), getString(R.string.privacy_policy_url));
        // Without LinkMovementMethod the TextView does not pass touch events to the span, so the
        // link would not open.
        privacyPolicyTxt.setMovementMethod(LinkMovementMethod.getInstance());

        TextView helpTxt = findViewById(R.id.txt_help);
        setLinkText(helpTxt, getString(R.string.help), getString(R.string.help_desc),
                getString(R.string.help_url));
        helpTxt.setMovementMethod(LinkMovementMethod.getInstance());

        TextView prodSecTxt = findViewById(R.id.txt_prodSec);
        setLinkText(prodSecTxt, getString(R.string.title_product_security), getString(R.string.product_security_desc),
                getString(R.string.product_security_url));
        prodSecTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onBackPressed() {
        FileLogger.debug("AboutActivity", "Click Back On About Screen");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickBackOnAboutScreen());
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The About click is tracked when the activity is created, so each creation counts,
        // including recreation after a configuration change.
        FileLogger.debug("AboutActivity", "Click About");
        MultiOneFieldAppApplication.trackEvent(AnalyticsEventsKt.clickAbout());
        setupViews();
    }

}
