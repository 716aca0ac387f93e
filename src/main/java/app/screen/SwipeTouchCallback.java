package app.screen;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.devices.ui.ItemAdapter;

/**
 * Swipe callback that moves only each item's foreground (the card's actionLayout), so whatever lies behind it in the
 * row stays in place while swiping. Every ViewHolder must be an ItemAdapter.ItemViewHolder or the
 * casts throw ClassCastException.
 */
public abstract class SwipeTouchCallback extends ItemTouchHelper.SimpleCallback {

    public SwipeTouchCallback(int v, int p) {
        super(v,p);
    }

    /**
     * Receives the holder, the swipe direction and the adapter position captured when the swipe
     * completes. The position can be RecyclerView.NO_POSITION if the item was already removed.
     */
    public abstract void onItemSwiped(RecyclerView.ViewHolder itemViewHolder, int swipeDir, int position);

    /**
     * Called when a user is no longer dragging this view and
     * it is now back into its idle state.
     * <p>
     * You must always call clearView() of the ItemTouchUIUtil class if you
     * override this method.
     *
     * @param recyclerView The RecyclerView which is controlled by the ItemTouchHelper.
     * @param viewHolder   The View that was interacting with the user.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets only the foreground view, which undoes the translation applied in onChildDraw.
        RelativeLayout foreground = ((ItemAdapter.ItemViewHolder) viewHolder).binding.actionLayout;
        getDefaultUIUtil().clearView(foreground);
    }

    /**
     * Converts a given set of flags to absolution direction which means {@link ItemTouchHelper#START} and
     * {@link ItemTouchHelper#END} are replaced with {@link ItemTouchHelper#LEFT} and {@link ItemTouchHelper#RIGHT}
     * depending on the layout direction.
     *
     * @param flags             The flag value that include any number of movement flags.
     * @param layoutDirection   The layout direction of the RecyclerView.
     * @return                  Updated flags which includes only absolute direction values.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // Overrides only to delegate, so the behaviour is exactly that of the superclass.
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * Called when the user swiped an item away; forwards the holder, the swipe direction and
     * the holder's adapter position to {@link #onItemSwiped(RecyclerView.ViewHolder, int, int)}.
     *
     * @param viewHolder The ViewHolder that has been swiped by the user.
     * @param swipeDir   The direction to which the ViewHolder was swiped.
     */
    @Override
    @SuppressWarnings("squid:S1185")
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
        onItemSwiped(viewHolder, swipeDir, viewHolder.getAdapterPosition());
    }

    /**
     * Returning true reports every drag as a successful move, but no reordering is done here. The
     * adapter is not notified, so drag support depends on the flags passed to the constructor.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * viewHolder is null when the interaction ends, so only the non-null case forwards the
     * selection to the foreground view.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            RelativeLayout foreground = ((ItemAdapter.ItemViewHolder) viewHolder).binding.actionLayout;
            getDefaultUIUtil().onSelected(foreground);
        }
    }

    /**
     * {@inheritDoc}
     * <info>
     * In this method, the methods {@link androidx.recyclerview.widget.ItemTouchUIUtil#onDraw(Canvas, RecyclerView,
     * android.view.View, float, float, int, boolean)} on the foreground View are called.
     * </info>
     *
     * @param c                 The canvas which RecyclerView is drawing its children
     * @param recyclerView      The RecyclerView to which ItemTouchHelper is attached to
     * @param viewHolder        The ViewHolder which is being interacted by the User or it was
     *                          interacted and simply animating to its original position
     * @param dX                The amount of horizontal displacement caused by user's action
     * @param dY                The amount of vertical displacement caused by user's action
     * @param actionState       The type of interaction on the View. Is either
     *                          {@link ItemTouchHelper#ACTION_STATE_DRAG} or
     *                          {@link ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false
     *                          it is simply animating back to its original state
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Drawing on the foreground view instead of the whole item lets the content behind it show
        // through as dX grows.
        RelativeLayout foreground = ((ItemAdapter.ItemViewHolder) viewHolder).binding.actionLayout;
        getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * {@inheritDoc}
     * <info>
     * Overriding this method to call the {@link androidx.recyclerview.widget.ItemTouchUIUtil#onDrawOver(Canvas,
     * RecyclerView, android.view.View, float, float, int, boolean)} method on the foreground View.
     * </info>
     *
     * @param c                 The Canvas which RecyclerView is drawing its children
     * @param recyclerView      The RecyclerView to which ItemTouchHelper is attached to
     * @param viewHolder        The ViewHolder which is being interacted by the User or it was
     *                          interacted and simply animating to its original position
     * @param dX                The amount of horizontal displacement caused by user's action
     * @param dY                The amount of vertical displacement caused by user's action
     * @param actionState       The type of interaction on the View. Is either
     *                          {@link ItemTouchHelper#ACTION_STATE_DRAG} or
     *                          {@link ItemTouchHelper#ACTION_STATE_SWIPE}.
     * @param isCurrentlyActive True if this view is currently being controlled by the user or
     *                          false
     *                          it is simply animating back to its original state
     */
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        RelativeLayout foreground = ((ItemAdapter.ItemViewHolder) viewHolder).binding.actionLayout;
        getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

}
