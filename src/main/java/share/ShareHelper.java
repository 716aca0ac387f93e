/*
 * share checks its arguments, turns each attachment into a content URI, and builds one intent
 * carrying the recipients, subject, text and streams. It grants read access to those URIs through
 * the intent's ClipData. findPreferredPackage then asks the package manager which installed
 * activities take that finished intent, and the first one matching the PreferredApp gets it
 * directly; otherwise the chooser opens. Each failure along the way comes out as a
 * ShareDataException, and nothing is started until every attachment has become a URI.
 */
package share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.rensabex.mobility.datasharing.ShareMailFileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands ShareData to another app: the attachments go out as content URIs of the app's
 * ShareMailFileProvider with read permission granted, the intent goes straight to the preferred
 * app when one is installed, and otherwise to the system's app chooser.
 */
public abstract class ShareHelper {

    public static void share(Activity activity, ShareData data) throws ShareDataException {
        if (activity == null) {
            throw new ShareDataException("No activity to share from");
        }
        if (data == null) {
            throw new ShareDataException("Nothing to share");
        }

        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : data.getAttachments()) {
            // isFile is false both for a missing file and for a directory; the first such
            // attachment stops the whole share.
            if (!file.isFile()) {
                throw new ShareDataException("Attachment not found: " + file.getName());
            }
            try {
                // FileProvider throws IllegalArgumentException for a file outside the paths
                // configured for the provider's authority; it is rethrown as a ShareDataException
                // with that exception as the cause.
                uris.add(FileProvider.getUriForFile(activity, ShareMailFileProvider.getAuthority(activity), file));
            } catch (IllegalArgumentException e) {
                throw new ShareDataException("Attachment outside the shared folders: " + file.getName(), e);
            }
        }

        String action = data.getAction();
        // For example, ACTION_SEND with three attachments becomes ACTION_SEND_MULTIPLE; any other
        // action is kept as given, whatever the attachment count.
        if (uris.size() > 1 && Intent.ACTION_SEND.equals(action)) {
            action = Intent.ACTION_SEND_MULTIPLE;
        }
        Intent intent = new Intent(action);
        intent.setType(data.getMimeType());
        // Always set, with an empty array when there are no recipients.
        intent.putExtra(Intent.EXTRA_EMAIL, data.getRecipients());
        if (data.getSubject() != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, data.getSubject());
        }
        if (data.getMessage() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, data.getMessage());
        }
        // One URI goes in as a single EXTRA_STREAM and several go in as an ArrayList, matching
        // what ACTION_SEND and ACTION_SEND_MULTIPLE expect; with no attachments there is no stream
        // extra.
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        if (!uris.isEmpty()) {
            // The URIs are also put into the ClipData, so the read grant below covers each of
            // them.
            ClipData clipData = ClipData.newRawUri(null, uris.get(0));
            for (int i = 1; i < uris.size(); i++) {
                clipData.addItem(new ClipData.Item(uris.get(i)));
            }
            intent.setClipData(clipData);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Looked up after the extras and flags are set, so only apps that take this exact intent
        // are counted.
        String preferredPackage = findPreferredPackage(activity, intent, data.getPreferredApp());
        try {
            if (preferredPackage != null) {
                intent.setPackage(preferredPackage);
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, data.getReceiver()));
            }
        } catch (ActivityNotFoundException e) {
            throw new ShareDataException("No app can take the shared data", e);
        }
    }

    /**
     * The package of the first installed app that takes the intent and matches the preferred app,
     * or null.
     */
    private static String findPreferredPackage(Activity activity, Intent intent, PreferredApp preferredApp) {
        if (preferredApp == null) {
            return null;
        }
        PackageManager packageManager = activity.getPackageManager();
        // With flags 0 every matching activity is returned, in the package manager's order; the
        // first match in that order wins.
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo handler : handlers) {
            if (handler.activityInfo == null) {
                continue;
            }
            String packageName = handler.activityInfo.packageName;
            if (preferredApp.matches(packageName, handler.loadLabel(packageManager))) {
                return packageName;
            }
        }
        return null;
    }
}
