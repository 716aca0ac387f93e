/*
 * Collects label and value rows of device details for display. Each add method builds one
 * DeviceDetailInfo and appends it, so rows keep the order they were added in. getInfos returns a
 * read-only view of the same list, which shows rows added later. Dynadim rows turn their dim steps
 * into text, and formatVersion turns the firmware version into text.
 */
package ui.scan;

import capability2.DeviceProperties;

import com.philips.lighting.multionefieldapp.model.DeviceDetailInfo;
import com.philips.lighting.multionefieldapp.model.profile.sno.DynadimProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeviceDetailList {
    private ArrayList details = new ArrayList();

    private StringBuilder formatDimSteps(List dimSteps, StringBuilder stringBuilder) {
        int index = 1;
        // index starts at 1 so that it equals dimSteps.size() on the last step, the only one that
        // ends without a newline.
        for (Iterator iterator = Collections.unmodifiableList(dimSteps).iterator(); iterator.hasNext(); index++) {
            DynadimProfile.DimStep dimStep = (DynadimProfile.DimStep) iterator.next();
            // Hours and minutes below 10 get a leading zero. For example, a step at 7:05 with
            // level 80 becomes "07:05 80%".
            stringBuilder.append((dimStep.getStartTimeHour() <= 9 ? "0" + String.valueOf(dimStep.getStartTimeHour()) : String.valueOf(dimStep.getStartTimeHour())) + ':' + (dimStep.getStartTimeMinute() <= 9 ? "0" + String.valueOf(dimStep.getStartTimeMinute()) : String.valueOf(dimStep.getStartTimeMinute())));
            stringBuilder.append(' ');
            stringBuilder.append(dimStep.getDimLevel());
            if (index < dimSteps.size()) {
                stringBuilder.append("%\n");
            } else {
                stringBuilder.append('%');
            }
        }
        return stringBuilder;
    }

    public void addDynadimInfo(CharSequence title, DynadimProfile profile) {
        DeviceDetailInfo info = new DeviceDetailInfo();
        info.setDeviceInfoLabel(title.toString());
        List dimSteps = profile.getDimSteps();
        StringBuilder sb = new StringBuilder();
        // The disabled check comes first, so a disabled profile shows "Not Enabled" even when it
        // has steps. An enabled profile with no steps shows "No Scenes".
        if (profile.isDynaDimmerEnabled()) {
            if (!dimSteps.isEmpty()) {
                sb = formatDimSteps(dimSteps, sb);
            } else {
                sb.append("No Scenes");
            }
        } else {
            sb.append("Not Enabled");
        }
        info.setDeviceInfoValue(sb.toString());
        details.add(info);
    }

    public void addInfo(CharSequence title, String value) {
        DeviceDetailInfo info = new DeviceDetailInfo();
        info.setDeviceInfoLabel(title.toString());
        info.setDeviceInfoValue(value);
        details.add(info);
    }

    public void addAocInfo(CharSequence title, CharSequence coolTitle, String coolValue, CharSequence warmTitle, String warmValue) {
        DeviceDetailInfo info = new DeviceDetailInfo();
        info.setDeviceInfoLabel(title.toString());
        info.setDeviceCoolAocInfoLabel(coolTitle.toString());
        info.setDeviceWarmAocInfoLabel(warmTitle.toString());
        info.setDeviceCoolAocInfoValue(coolValue);
        info.setDeviceWarmAocInfoValue(warmValue);
        details.add(info);
    }

    public List getInfos() {
        return Collections.unmodifiableList(details);
    }

    public String formatVersion(DeviceProperties props) {
        StringBuilder sb = new StringBuilder();
        int major = props.getFirmwareMajorVersion();
        int minor = props.getFirmwareMinorVersion();
        // A version of 0.0 gives an empty string. Otherwise, for example, major 2 and minor 0 give
        // "2.0".
        if (major > 0 || minor > 0) {
            sb.append(major);
            sb.append('.');
            sb.append(minor);
        }
        return sb.toString();
    }
}
