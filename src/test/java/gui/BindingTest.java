package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.philips.lighting.multionefieldapp.R;
import com.philips.lighting.multionefieldapp.viewmodel.DynadimViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import app.databinding.CardBinding;
import app.databinding.CardBindingImpl;

/**
 * A bound layout inflated through DataBindingUtil gets its binding from the app's mapper, and a
 * bound value reaches its view: the dim step card shows its step's level and start time.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void dimStepCardShowsTheStepItIsBoundTo() {
        // The card is inflated under the app's theme, as it would be inside one of the app's
        // activities.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FrameLayout list = new FrameLayout(context);

        // With attachToParent false, the FrameLayout only supplies layout params; the card is
        // never added to it.
        CardBinding card = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card, list, false);
        card.setItem(new DynadimViewModel.DimStepItem("07:05", "40%"));
        // Bound values reach the views only on the next frame; without this, title and subtitle
        // would still be empty when asserted.
        card.executePendingBindings();

        // The binding comes from the generated mapper's Impl class, not from a plain inflated
        // view.
        assertTrue(card instanceof CardBindingImpl);
        assertEquals("Dim level 40%", card.title.getText().toString());
        assertEquals("07:05", card.subtitle.getText().toString());
    }
}
