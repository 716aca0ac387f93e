package app.devices.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;

import app.databinding.CardBinding;

import java.util.Collections;
import java.util.List;

/**
 * Dim step list adapter; starts with an empty list so the item count is 0 before setItems.
 */
public class ItemAdapter extends RecyclerView.Adapter {

    //
    // Members
    //

    private DynadimViewModel viewModel;

    private List<DynadimViewModel.DimStepItem> items = null;

    //
    // Class
    //

    /**
     * Presents a Dimstep list entry
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public CardBinding binding;

        public ItemViewHolder(CardBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    //
    // Interface
    //

    public ItemAdapter(DynadimViewModel viewModel) {
        // The immutable empty list would throw on removeItem, so removeItem needs a list set
        // through setItems.
        this.items = Collections.emptyList();
        this.viewModel = viewModel;
    }

    //
    // RecyclerView.Adapter Overrides
    //

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Bind
        CardBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.card, parent, false);
        binding.setViewModel(viewModel);

        // Build holder
        ItemViewHolder holder = new ItemViewHolder(binding);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        bindItem(itemHolder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // For performance and convenience
        DynadimViewModel.DimStepItem item = items.get(position);

        holder.binding.setItem(item);
        holder.binding.setPosition(position);

        // Tag the item view holder
        holder.binding.getRoot().setTag(position);

        // Kick the binding manager (slow)
        holder.binding.executePendingBindings();
    }

    public void removeItem(int position) {
        // Removes by index and notifies just that row; rows after it keep their old position tags
        // until rebound.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void setItems(List<DynadimViewModel.DimStepItem> items) {
        this.items = items;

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
        // A null list is treated as empty.
        return this.items == null || this.items.isEmpty() ? 0 : this.items.size();
    }

}
