/*
 * Lists nearby BLE devices in a RecyclerView, one data-bound row per BleDeviceData. setDevices
 * replaces the list and redraws it; each bind fills the row through the holder's helpers, which
 * mark the device whose address matches the one saved in preferences under Key_BLE_Address and
 * show its signal icon and display name. The saved address is read once in the constructor, so a
 * later change in preferences is not seen by an existing adapter.
 */
package app.devices.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.BleDeviceData;
import com.philips.lighting.multionefieldapp.viewmodel.BleDeviceViewModel;

import app.databinding.DeviceItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter used to provide nearby devices
 */
public class BleDeviceAdapter extends RecyclerView.Adapter {

    //
    // Members
    //

    private final BleDeviceViewModel viewModel;
    /**
     * Shown in place of any advertised name containing ECCO.
     */
    private final String defaultName = "ECCO Smart";

    private List<BleDeviceData> devices = new ArrayList<>();
    /**
     * Empty when nothing was saved, in which case no row is highlighted.
     */
    private String selectedAddress;

    //
    // Class
    //

    /**
     * Presents a BLE Device
     */
    class BleDeviceViewHolder extends RecyclerView.ViewHolder {

        private DeviceItemBinding binding;

        public BleDeviceViewHolder(DeviceItemBinding b) {
            super(b.getRoot());
            binding = b;
        }

        /**
         * Case is ignored, so aa:bb and AA:BB match; a null device address or an empty saved
         * address leaves binding.root GONE.
         */
        private void highlightIfSelected(BleDeviceData device) {
            String address = device.getAddress();
            if (selectedAddress != null && selectedAddress.length() > 0 && address != null && selectedAddress.equalsIgnoreCase(address)) {
                binding.root.setVisibility(View.VISIBLE);
            } else {
                binding.root.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the RSSI of the BLE device
         *
         * @param device BleDeviceData
         */
        private void bindSignalStrength(BleDeviceData device) {
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(device.getSelectLuminaireSignalStrengthItemId());
        }

        /**
         * Set the filtered name of the BLE device.
         *
         * @param device BleDeviceData
         */
        private void bindName(BleDeviceData device) {
            // Here the view named address shows the device name and the view named name shows the
            // address. A name such as ECCO Smart 01 shows as the default name; a null or empty
            // name hides the name view but keeps its space, and leaves the address text as it was.
            String name = device.getName();
            if (!TextUtils.isEmpty(name)) {
                binding.address.setVisibility(View.VISIBLE);
                if (name.contains("ECCO")) {
                    binding.address.setText(defaultName);
                } else {
                    binding.address.setText(name);
                }
                binding.name.setText(device.getAddress());
            } else {
                binding.address.setVisibility(View.INVISIBLE);
            }
        }
    }

    //
    // Interface
    //

    public BleDeviceAdapter(BleDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        this.selectedAddress = MultiOneFieldAppApplication.getPreferences().getString("Key_BLE_Address", "");
    }

    //
    // RecyclerView.Adapter Overrides
    //

    @Override
    public BleDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        DeviceItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.device_item,
                parent, false);
        binding.setDeviceViewModel(viewModel);

        BleDeviceViewHolder holder = new BleDeviceViewHolder(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BleDeviceViewHolder deviceHolder = (BleDeviceViewHolder) holder;

        bindDevice(deviceHolder, position);
    }

    /**
     * The list is kept by reference, not copied, and a full redraw follows; null is allowed and
     * counts as empty.
     */
    public void setDevices(List<BleDeviceData> devices) {
        this.devices = devices;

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
        return this.devices == null || this.devices.isEmpty() ? 0 : this.devices.size();
    }

    /**
     * setSelected(true) lets the TextView's marquee scroll, and executePendingBindings applies the
     * bound values at once rather than on the next frame.
     */
    public void bindDevice(BleDeviceViewHolder holder, int position) {
        // For performance and convenience
        holder.binding.setPosition(position);

        // We want a scrolling address
        holder.binding.address.setSelected(true);

        // Set the data
        BleDeviceData device = devices.get(position);
        holder.binding.setDevice(device);

        holder.highlightIfSelected(device);

        holder.bindSignalStrength(device);

        holder.bindName(device);

        // Tag the item view holder
        holder.binding.getRoot().setTag(position);

        // Kick the binding manager (slow)
        holder.binding.executePendingBindings();
    }
}
