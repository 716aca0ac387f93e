/*
 * Holds one share request that is fixed when it is built. The Builder takes the action, MIME type,
 * subject, chooser title and recipients up front and lets the message, attachments and preferred
 * app be set afterwards. build then copies the recipients and attachments into the new object, and
 * ShareHelper reads the result only through the getters.
 */
package share;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What is shared: the intent action and MIME type, the subject, the chooser title, the recipients,
 * the message text, the attached files and the app to prefer. Built with ShareData.Builder.
 */
public class ShareData {

    private final String action;
    private final String mimeType;
    private final String subject;
    private final String receiver;
    private final String[] recipients;
    private final String message;
    private final List<File> attachments;
    private final PreferredApp preferredApp;

    private ShareData(Builder builder) {
        action = builder.action;
        mimeType = builder.mimeType;
        subject = builder.subject;
        receiver = builder.receiver;
        // A null recipients array becomes an empty one, and the clone keeps later changes to the
        // caller's array out of the share.
        recipients = builder.recipients == null ? new String[0] : builder.recipients.clone();
        message = builder.message;
        // Copied into an unmodifiable list, so the builder can be changed or reused after build
        // without touching this object.
        attachments = Collections.unmodifiableList(new ArrayList<>(builder.attachments));
        preferredApp = builder.preferredApp;
    }

    public String getAction() {
        return action;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getSubject() {
        return subject;
    }

    /**
     * The title of the app chooser shown when the preferred app is not installed.
     */
    public String getReceiver() {
        return receiver;
    }

    public String[] getRecipients() {
        // Returns a fresh copy on each call, so callers can't change the stored recipients.
        return recipients.clone();
    }

    public String getMessage() {
        return message;
    }

    public List<File> getAttachments() {
        return attachments;
    }

    public PreferredApp getPreferredApp() {
        return preferredApp;
    }

    public static class Builder {
        private final String action;
        private final String mimeType;
        private final String subject;
        private final String receiver;
        /**
         * Kept exactly as given; the copy is made only when build runs, so changes made to the
         * array before then are seen.
         */
        private final String[] recipients;
        private String message;
        private final List<File> attachments = new ArrayList<>();
        private PreferredApp preferredApp;

        public Builder(String action, String mimeType, String subject, String receiver, String[] recipients) {
            this.action = action;
            this.mimeType = mimeType;
            this.subject = subject;
            this.receiver = receiver;
            this.recipients = recipients;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Replaces the attachments; null entries are left out.
         */
        public Builder setAttachments(List<File> files) {
            // Clearing first makes a second call replace the list instead of extending it; passing
            // null or an empty list leaves no attachments.
            attachments.clear();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        attachments.add(file);
                    }
                }
            }
            return this;
        }

        public Builder setPreferredApp(PreferredApp app) {
            this.preferredApp = app;
            return this;
        }

        /**
         * Can be called more than once, and each call gives an independent ShareData.
         */
        public ShareData build() {
            return new ShareData(this);
        }
    }
}
