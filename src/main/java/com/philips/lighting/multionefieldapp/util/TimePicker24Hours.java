/*
 * TimePicker that switches itself to 24-hour display as soon as it is built; its only constructor
 * takes the attributes used when inflating from layout XML.
 */
package com.philips.lighting.multionefieldapp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class TimePicker24Hours extends TimePicker {

  public TimePicker24Hours(Context context, AttributeSet attributes) {
    super(context, attributes);

    // TimePicker forcing to set 24 hours view
    applyTwentyFourHourMode();
  }

  private void applyTwentyFourHourMode() {
    setIs24HourView(true);
  }
}
