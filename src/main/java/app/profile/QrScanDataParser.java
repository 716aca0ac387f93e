/*
 * Turns QR scan JSON into a QRScanProfile. When the profile has a hash, it is published through
 * MultiOneFieldAppApplication's static setters, together with a SnoProfile built from its AOC
 * current.
 */
package app.profile;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.model.profile.sno.QRScanProfile;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;
import logging.FileLogger;

public class QrScanDataParser {

    public void parseQrScan(String qrScanData) {

        QRScanProfile qrScanProfile = null;
        // Clearing first means a failed or hashless scan leaves no earlier profile in place.
        MultiOneFieldAppApplication.setQrScanProfile(null);
        try {
            Gson gson = new Gson();
            qrScanProfile = gson.fromJson(qrScanData, QRScanProfile.class);

        } catch (IllegalStateException | JsonSyntaxException exception) {
            // Only these two Gson exception types are caught; the profile stays null and nothing
            // more is set.
            FileLogger.error( "QRScanDataPullParser", "Exception in parsing QR scan data : " + exception.getMessage());
        }
        if (qrScanProfile != null && qrScanProfile.getHash() != null) {
            FileLogger.error("QRScanDataPullParser", "hash = " + qrScanProfile.getHash() + " aoc = " + qrScanProfile.getAOC());
            MultiOneFieldAppApplication.setQrScanProfile(qrScanProfile);

            SnoProfile snoProfile = new SnoProfile();
            // The same AOC current value goes into both aocPercentage and aoc; the backup is a
            // second SnoProfile built from this one.
            snoProfile.setAocPercentage(qrScanProfile.getAOC().getCurrent());
            snoProfile.setAoc(qrScanProfile.getAOC().getCurrent());

            MultiOneFieldAppApplication.setSnoProfile(snoProfile);
            MultiOneFieldAppApplication.setBackupSnoProfile(new SnoProfile(snoProfile));

        }
    }
}
