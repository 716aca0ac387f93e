package app.devices.ui;

import logging.FileLogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.MultiOneFieldAppApplication;
import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.model.AOCMultiChannelData;
import com.philips.lighting.multionefieldapp.model.DeviceDetailInfo;
import com.philips.lighting.multionefieldapp.model.profile.sno.SnoProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for listing luminaire information details
 */
public class DeviceInfoAdapter extends ArrayAdapter {
    private List<DeviceDetailInfo> items;
    /**
     * The profile is taken once when the adapter is created.
     */
    SnoProfile profile = MultiOneFieldAppApplication.getSnoProfile();
    private boolean aocListShown = false;

    private Context context;

    private final LayoutInflater inflater;
    private List <AOCMultiChannelData>aocChannels;

    private ChannelAdapter aocAdapter;

    private com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel viewModel;

    public DeviceInfoAdapter(Context context, int textViewResourceId, List<DeviceDetailInfo> items, List<AOCMultiChannelData> aocList) {
        super(context, textViewResourceId, items);
        this.items = items;
        this.context = context;
        aocChannels = aocList != null ? aocList : new ArrayList<AOCMultiChannelData>();

        //set up a view model to pass data to mulitchannel aoc list view
        viewModel = new com.philips.lighting.multionefieldapp.viewmodel.ConfigureDeviceViewModel(false);
        // One channel adapter is shared by every row's recycler, so all of them show the same
        // channel list.
        aocAdapter = new ChannelAdapter(viewModel);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setAocChannels(List<AOCMultiChannelData> aoc) {
        FileLogger.error("DeviceInfoAdapter", "setAOCMCList()... " + aoc.size());
        // Clears a different previous list object before replacing it, so a caller still holding that list
        // sees it emptied.
        if (aocChannels != aoc) {
            aocChannels.clear();                                                    //flush the old channels list
        }
        aocChannels = aoc;
        if (aocListShown) {
            aocAdapter.setChannels(aocChannels);
            aocAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            // Positions 0 and 1 report view type 1 and all others type 0; this needs
            // getViewTypeCount to stay at 2.
            return 1;
        } else if (position == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder = null;

        // Views without a holder tag are inflated again, so recycled rows always have a holder.
        if (convertView == null || convertView.getTag() == null) {
            holder = new DetailViewHolder();

            convertView = inflater.inflate(R.layout.device_info_detail_row, parent, false);

            holder.label = convertView.findViewById(R.id.txtCategory);
            holder.value = convertView.findViewById(R.id.txtDetails);

            //create a layout space in the info list where to place the aoc list of seek bars. Invisible at this point
            holder.aocLayout = convertView.findViewById(R.id.aocButtons);
            holder.aocRecycler = convertView.findViewById(R.id.groupRecyclerView);

            holder.aocRecycler.setLayoutManager(new LinearLayoutManager(context));
            holder.aocRecycler.setItemAnimator(new DefaultItemAnimator());

            holder.aocRecycler.setAdapter(aocAdapter);                                // set the AOC adapter object to this recycler view object
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();           //get a handle to the view of this convert view
        }

        // make aoc layout invisible
        holder.aocLayout.setVisibility(View.GONE);
        // make value field visible
        holder.value.setVisibility(View.VISIBLE);

        holder.label.setText(items.get(position).getDeviceInfoLabel());                     //get Aoc info set for label and show aoc channel/s if necessary
        holder.value.setText(items.get(position).getDeviceInfoValue());

        //if the item we are currently creating a row for is an Aoc and the profile AOC value is not positive
        String label = items.get(position).getDeviceInfoLabel();
        boolean aocMaxMin = (label.equalsIgnoreCase(context.getString(R.string.device_info_label_aoc)));
        // The AOC row is changed only when the profile AOC value is 0 or less: both cool and warm
        // values show as text, otherwise the channel list shows if multichannel is enabled.
        if (aocMaxMin && profile.getAoc() <= 0) {
            //if this is aoc max/min values
            if (items.get(position).getDeviceCoolAocInfoValue() != null && items.get(position).getDeviceWarmAocInfoValue() != null) {
                String aocMaxMinValues =
                        items.get(position).getDeviceCoolAocInfoLabel() + "\n" +
                                items.get(position).getDeviceCoolAocInfoValue() + "\n\n" +
                                items.get(position).getDeviceWarmAocInfoLabel() + "\n" +
                                items.get(position).getDeviceWarmAocInfoValue();
                holder.value.setText(aocMaxMinValues);
            } else if (profile.isAocmcEnabled()) {
                holder.aocLayout.setVisibility(View.VISIBLE);
                holder.value.setVisibility(View.GONE);

                // Channels are bound here on the first display; setAocChannels binds later changes.
                if (!aocListShown) {                                                        //if this is the first time
                    aocAdapter.setChannels(aocChannels);                                // bind the aoc channels to the view
                    aocAdapter.notifyDataSetChanged();
                    aocListShown = true;
                }
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private static class DetailViewHolder {
        TextView label;
        TextView value;
        RelativeLayout aocLayout;
        RecyclerView aocRecycler;

    }
}
