package pl.telderix.truefootballnm;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow adds the tab indicators to the TabHost instead of its TabWidget; this shadow
 * (and the one for TabSpec) replaces it and leaves TabHost's real code to run, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
