// Stand-in for the AndroidX data-binding adapters (androidx.databinding:databinding-adapters), which are
// not served by Maven Central; only the members this app calls are written.
package androidx.databinding.adapters;

import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import androidx.databinding.InverseBindingListener;

/** Binding adapters for TimePicker hour and minute (API 23+) and its change listener. */
public class TimePickerBindingAdapter {

    private TimePickerBindingAdapter() {
    }

    /**
     * Unlike this stub, the library falls back to getCurrentHour and setCurrentHour below API 23.
     */
    public static void setHour(TimePicker view, int hour) {
        if (view.getHour() != hour) {
            view.setHour(hour);
        }
    }

    public static void setMinute(TimePicker view, int minute) {
        if (view.getMinute() != minute) {
            view.setMinute(minute);
        }
    }

    public static int getHour(TimePicker view) {
        return view.getHour();
    }

    public static int getMinute(TimePicker view) {
        return view.getMinute();
    }

    /**
     * Sets one listener calling listener and telling hourChange and minuteChange (two-way binding) of
     * every time change.
     */
    public static void setListeners(TimePicker view, final OnTimeChangedListener listener,
            final InverseBindingListener hourChange, final InverseBindingListener minuteChange) {
        if (hourChange == null && minuteChange == null) {
            view.setOnTimeChangedListener(listener);
        } else {
            view.setOnTimeChangedListener(new OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    if (listener != null) {
                        listener.onTimeChanged(view, hourOfDay, minute);
                    }
                    if (hourChange != null) {
                        hourChange.onChange();
                    }
                    if (minuteChange != null) {
                        minuteChange.onChange();
                    }
                }
            });
        }
    }
}
