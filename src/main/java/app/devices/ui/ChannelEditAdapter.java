package app.devices.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.AOCMultiChannelData;
import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

import app.databinding.SeekBarPanelBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Editable AOC channel list; each row pairs a seek bar and a text field bounded by the channel's
 * min and max.
 */
public class ChannelEditAdapter extends RecyclerView.Adapter {

    //
    // Members
    //

    private final ConfigureDeviceViewModel viewModel;
    private final LifecycleOwner lifecycleOwner;
    private final RecyclerView recyclerView;
    private final ChannelEditListener listener;

    private List<AOCMultiChannelData> channels = new ArrayList<>();
    private String bleAddress;

    //
    // Class
    //

    /**
     * Presents a Aoc channel
     */
    public class ChannelEditViewHolder extends RecyclerView.ViewHolder {

        //
        // Members
        //

        private final LifecycleOwner lifecycleOwner;

        private SeekBarPanelBinding binding;

        // The watcher of the channel last bound to this row; a recycled row drops it (and its seek
        // bar listener) before it is bound again, so only the current channel is reported.
        private TextWatcher inputWatcher;

        public ChannelEditViewHolder(SeekBarPanelBinding b, LifecycleOwner owner) {
            super(b.getRoot());
            binding = b;
            lifecycleOwner = owner;
        }

        /**
         * Handles the IME event.
         *
         * @param channel An object that encapsulates the data.
         * @param view    The view receiving the event.
         * @param code    An integer code indicating an editor action.
         * @param event   If triggered by an enter key, this is the event; otherwise, this is null.
         * @return if the event was handled.
         */
        private boolean onEditorAction(AOCMultiChannelData channel, TextView view, int code, KeyEvent event) {
            if (code == EditorInfo.IME_ACTION_DONE) {
                // Returns false so the IME still performs its default action, e.g. closing the
                // keyboard.
                clampAndApply(channel);
            }

            return false;
        }

        /**
         * Called when the edit text is out of focus.
         *
         * @param channel   An object that encapsulates the data.
         * @param view     The view that have changed it's focus.
         * @param hasFocus The state if the focus of the view.
         */
        private void onFocusChange(AOCMultiChannelData channel, View view, boolean hasFocus) {
            // Losing focus commits the typed value just as the Done action does.
            if (!hasFocus) {
                clampAndApply(channel);
            }
        }

        /**
         * Does further initialization of the view
         *
         * @param channel An object that encapsulates the data.
         * @param index Position of the channel.
         */
        private void bindChannelView( final AOCMultiChannelData channel, final int index, final ChannelEditListener listener) {
            if (inputWatcher != null) {
                binding.input.removeTextChangedListener(inputWatcher);
            }
            binding.seekBar.setOnSeekBarChangeListener(null);
            String name = channel.getChannelName();
            binding.value.setText(name);

            // Provide for initial display on load
            binding.seekBar.setMax(channel.getAocChannelMaxValue());
            // The max is set before the min, and the progress after both, so the initial value is
            // placed within the final range.
            binding.seekBar.setMin(channel.getAocChannelMinValue());
            binding.subtitle.setText( Integer.toString(channel.getAocChannelMinValue()));
            binding.title.setText( Integer.toString(channel.getAocChannelMaxValue()));
            binding.seekBar.setProgress(channel.getAocChannelValue());
            binding.input.setText(Integer.toString(channel.getAocChannelValue()));

           // Act on IME actions
            binding.input.setOnEditorActionListener((view, keyCode, key) -> onEditorAction(channel, view, keyCode, key));

            // Act on change of focus
            binding.input.setOnFocusChangeListener((view, focus) -> onFocusChange(channel, view, focus));

            // Act on edited text
            binding.input.addTextChangedListener(inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The listener is notified on every keystroke with the current text and
                    // bounds; clamping waits until Done or loss of focus.
                    listener.onValueEntered( binding.input, channel.getAocChannelMinValue(), channel.getAocChannelMaxValue());
                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            // Act on seek bar change
            binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Get the seek bar level
                    int level = seekBar.getProgress();
                    // Update the model
                    channels.get(index).setAocChannelValue(level);

                    // Setting the text triggers the text watcher, so seek bar moves also reach
                    // onValueEntered.
                    setEditValue(level);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        /**
         *
         * @param val Aoc channel value
         */
        private void setEditValue(int val)
        {
            binding.input.setText(String.valueOf(val));
        }

        /**
         * Applies the model to the view, with range limits enforced.
         *
         * @param channel Aoc channel
         */
        public void clampAndApply( AOCMultiChannelData channel)
        {
            // Empty or non-numeric text clamps to min; digits beyond int range clamp to the nearer
            // bound.
            String levelStr = binding.input.getText().toString();
            int min = channel.getAocChannelMinValue();
            int max = channel.getAocChannelMaxValue();

            if (!levelStr.isEmpty())
            {
                // Parse input
                int level;
                try {
                    level = Integer.parseInt(levelStr);
                } catch (NumberFormatException e) {
                    level = levelStr.matches("\\+?\\d+") ? Integer.MAX_VALUE : Integer.MIN_VALUE;
                }

                // Handle value clamping, if needed
                if (level < min) {
                    // Protect the Aoc channel by clamping value
                    binding.seekBar.setProgress(min);
                    // Below-range input snaps both views to min, e.g. 5 with a range of 10 to 700
                    // shows 10.
                    binding.input.setText(String.valueOf(min));
                } else if (level > max) {
                    // Protect the Aoc channel by clamping value
                    binding.seekBar.setProgress(max);
                    binding.input.setText(String.valueOf(max));
                } else {
                    // In-range values are written back as text too, which normalises forms like
                    // leading zeros.
                    binding.seekBar.setProgress(level);
                    binding.input.setText(String.valueOf(level));
                }
            } else {
                // Protect the Aoc channel by clamping value
                binding.seekBar.setProgress(min);
                binding.input.setText(String.valueOf(min));
            }
        }
    }

    //
    // Interface
    //

    public interface ChannelEditListener {
        /**
         * Channel value has been modified.
         *
         * @param editText The view that have changed it's value.
         * @param min The Aoc channel minimum value.
         * @param max The Aoc channel maximum value.
         */
        public void onValueEntered( EditText editText, int min, int max);
    }

    /**
     * The RecyclerView is held so refreshVisibleItems can find holders that are on screen.
     */
    public ChannelEditAdapter(ConfigureDeviceViewModel viewModel, LifecycleOwner owner, RecyclerView rv, ChannelEditListener listener) {
        this.lifecycleOwner = owner;
        this.recyclerView = rv;
        this.channels = new ArrayList<>();

        this.viewModel = viewModel;
        this.bleAddress = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", "");
        this.listener = listener;
    }

    public List<AOCMultiChannelData> getItems() {
        return channels;
    }

    //
    // RecyclerView.Adapter Overrides
    //

    @Override
    public ChannelEditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        SeekBarPanelBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.seek_bar_panel,
                parent, false);

        binding.setViewModel(viewModel);

        ChannelEditViewHolder holder = new ChannelEditViewHolder(binding, lifecycleOwner);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelEditViewHolder channelHolder = (ChannelEditViewHolder) holder;
        bindChannel(channelHolder, position);
    }

    public void setItems(List<AOCMultiChannelData> channels) {
        this.channels = channels;

        //Notify the change
        notifyDataSetChanged();
    }

    /**
     * Re-clamps only rows that have a bound holder; rows off screen return null and are skipped.
     */
    public void refreshVisibleItems()
    {
        // Refresh any currently visible view
        for (int index = 0; index < getItemCount(); index++)
        {
            ChannelEditViewHolder holder = (ChannelEditViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                holder.clampAndApply(channels.get(index));
            }
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return this.channels == null || this.channels.isEmpty() ? 0 : this.channels.size();
    }

    public void bindChannel(ChannelEditViewHolder holder, int position) {
        // For performance and convenience
        holder.binding.setPosition(position);

        holder.bindChannelView(channels.get(position), position, listener);

        // Tag the item view holder
        holder.binding.getRoot().setTag(position);

        // Kick the binding manager (slow)
        holder.binding.executePendingBindings();
    }
}
