/*
 * Shows AOC channels as read-only rows in a RecyclerView, each with the channel name as title and
 * its current value in milliamps as subtitle. setChannels replaces the list and triggers a full
 * redraw; bindChannel fills a row from the channel at that position.
 */
package app.devices.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.AOCMultiChannelData;
import com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel;

import app.databinding.GroupItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter {

    //
    // Members
    //

    private final ConfigureDeviceViewModel viewModel;

    /**
     * getChannels hands out this same list, so changes made through it show only after the next
     * redraw.
     */
    private List<AOCMultiChannelData> channels = new ArrayList<>();
    private String bleAddress;

    //
    // Class
    //

    /**
     * Presents an AOC channel
     */
    class ChannelViewHolder extends RecyclerView.ViewHolder {

        private GroupItemBinding binding;

        public ChannelViewHolder(GroupItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

        private void populate(AOCMultiChannelData channel) {
            // Channel name
            String name = channel.getChannelName();

            binding.title.setText(name);

            // The value is followed by mA with no space: a value of 350 shows as 350mA.
            binding.subtitle.setText(channel.getAocChannelValue() + "mA");


        }
    }

    //
    // Interface
    //

    public ChannelAdapter(ConfigureDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        this.bleAddress = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", "");
    }

    public List<AOCMultiChannelData> getChannels() {
        return channels;
    }

    //
    // RecyclerView.Adapter Overrides
    //

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        GroupItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.group_item,
                parent, false);

        binding.setViewModel(viewModel);

        ChannelViewHolder holder = new ChannelViewHolder(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelHolder = (ChannelViewHolder) holder;
        bindChannel(channelHolder, position);
    }

    /**
     * The list is held by reference, and null is accepted: getItemCount then reports 0.
     */
    public void setChannels(List<AOCMultiChannelData> channels) {
        this.channels = channels;

        //Notify the change
        notifyDataSetChanged();
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so no row is bound against a missing list.
        return this.channels == null || this.channels.isEmpty() ? 0 : this.channels.size();
    }

    public void bindChannel(ChannelViewHolder holder, int position) {
        // For performance and convenience
        holder.binding.setPosition(position);

        // position comes from RecyclerView and is below getItemCount, so the lookup stays in range
        // as long as the list is not changed without a notify.
        holder.populate(channels.get(position));

        // Tag the item view holder
        holder.binding.getRoot().setTag(position);

        // Kick the binding manager (slow)
        holder.binding.executePendingBindings();
    }
}
