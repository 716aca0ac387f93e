/*
 * List fragment for the navigation drawer that keeps a selected-item index across recreation.
 * onCreate restores the index from the saved bundle under SELECTED_ITEM_KEY, and
 * onSaveInstanceState writes it back under the same key. onCreateView inflates the layout given by
 * LayoutIds.menuLayout. onAttach clears the list adapter when the fragment is attached to an
 * Activity.
 */
package com.philips.lighting.basetheme.gui.navigation;

import app.ui.LayoutIds;

import drawer.DrawerListAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import checks.Checks;

// Implementation of the Navigation Drawer content
public class NavigationDrawerFragment extends ListFragment
{

  private static final String SELECTED_ITEM_KEY = "SELECTED_ITEM_KEY";
  private int selectedItem;
  private DrawerListAdapter selectionListener;
  private ImageView headerView;

  @Override
  public void onAttach(Context activity)
  {
    super.onAttach(activity);
    if(activity instanceof Activity )
    {
      // Only an Activity context clears the adapter; any other Context leaves the current adapter
      // in place.
      setListAdapter(null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null)
    {
      // Bundle.getInt returns 0 when the key is absent, so a bundle saved without the index
      // restores item 0.
      selectedItem = savedInstanceState.getInt(SELECTED_ITEM_KEY);
    }


  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Passing attachToRoot=false leaves adding the inflated layout to the fragment manager and
    // returns the layout itself.
    final View view = inflater.inflate(LayoutIds.menuLayout, container, false);

    return view;
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id)
  {
    if(selectionListener != null)
    {
      Checks.checkItem(l.getAdapter().getItem(position));
      throw null;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Must use the same key that onCreate reads, or the index falls back to 0 after recreation.
    outState.putInt(SELECTED_ITEM_KEY, selectedItem);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    headerView = new ImageView( getActivity() );
  }
}
