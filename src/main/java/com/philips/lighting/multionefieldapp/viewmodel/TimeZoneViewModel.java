/*
 * Builds a time zone list from an XML resource through the helper and maps between list positions,
 * stored zone indexes and zone ids. Each entry is a HashMap with string values under gmt, name,
 * index and id. The list from the last parse is kept, so getPositionForIndex and selectTimeZone
 * rely on an earlier getTimeZoneNames or getTimeZoneIdForIndex call; selectTimeZone writes the
 * chosen zone into the shared SNO profile.
 */
package com.philips.lighting.multionefieldapp.viewmodel;

import android.content.res.XmlResourceParser;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.screen.TimeZoneHelper;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TimeZoneViewModel extends ViewModel {

  private final MutableLiveData selectedIndex = new MutableLiveData();
  private List timeZoneList;

  public String[] getTimeZoneNames(XmlResourceParser xmlParser, TimeZoneHelper helper) {
    timeZoneList = helper.parseTimeZones(xmlParser);

    String[] list = new String[timeZoneList.size()];
    int i = 0;
    Iterator iterator = timeZoneList.iterator();

    while (iterator.hasNext()) {
      HashMap each = (HashMap) iterator.next();
      // Each label is gmt, a space, then name, in list order, so an array position matches a list
      // position.
      list[i] = each.get("gmt") + " " + each.get("name");
      ++i;
    }

    return list;
  }
  public String getTimeZoneIdForIndex(XmlResourceParser xmlParser, TimeZoneHelper helper, int selectedIndex) {
    timeZoneList = helper.parseTimeZones(xmlParser);
    String id = null;

    if (timeZoneList != null && !timeZoneList.isEmpty()) {
      Iterator iterator = timeZoneList.iterator();

      while (iterator.hasNext()) {
        HashMap each = (HashMap) iterator.next();
        // Matches the stored index text, not the position; the result is null when no entry
        // matches.
        if (((String) each.get("index")).equals(String.valueOf(selectedIndex))) {
          id = (String) each.get("id");
          break;
        }
      }
    }

    return id;
  }

  /**
   * Returns 0 when no entry matches or no list was parsed; e.g. if index "3" sits at position 1,
   * savedIndex 3 gives 1.
   */
  public int getPositionForIndex(int savedIndex) {
    int position = 0;

    if (timeZoneList != null && !timeZoneList.isEmpty()) {

      int i = 0;

      while (i < timeZoneList.size()) {

        if (((String) ((HashMap) timeZoneList.get(i)).get("index")).equals(String.valueOf(savedIndex))) {
          position = i;
          break;
        }

        ++i;
      }
    }

    return position;
  }

  public MutableLiveData<Integer> getSelectedIndex() {
    return this.selectedIndex;
  }

  /**
   * position is a list position, as from getPositionForIndex; the index and id of the zone there
   * are copied into the profile.
   */
  public void selectTimeZone(int position) {
    selectedIndex.setValue(position);
    if (!(timeZoneList == null || timeZoneList.isEmpty())) {
      HashMap zone = (HashMap) timeZoneList.get(position);
      SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
      profile.setTimeZoneIndex(Integer.parseInt((String) zone.get("index")));
      profile.setTimeZoneId((String) zone.get("id"));
    }
  }
}
