/*
 * Robolectric shadows for TabHost and TabSpec that hand addTab, setIndicator with a label, and
 * setContent with a view id back to the framework's own code. The calls go through @Direct
 * reflectors, so tabs get real indicator views and setCurrentTab really shows and hides the
 * content views.
 */
package net.renvavio.app;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own TabHost and TabSpec shadows keep tabs in a list and add no indicator views,
 * which AgentDetailActivity styles; these let TabHost do its real work.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /**
     * The TabHost that this shadow instance is bound to.
     */
    @RealObject
    private TabHost tabHost;

    @Implementation
    protected void addTab(TabHost.TabSpec tabSpec) {
        // The @Direct method calls the real TabHost.addTab and skips this shadow, so the call
        // cannot recurse into itself.
        reflector(TabHostReflector.class, tabHost).addTab(tabSpec);
    }

    @ForType(TabHost.class)
    interface TabHostReflector {
        @Direct
        void addTab(TabHost.TabSpec tabSpec);
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
        @RealObject
        private TabHost.TabSpec tabSpec;

        /**
         * Only the label-only indicator overload is shadowed here.
         */
        @Implementation
        protected TabHost.TabSpec setIndicator(CharSequence label) {
            return reflector(TabSpecReflector.class, tabSpec).setIndicator(label);
        }

        @Implementation
        protected TabHost.TabSpec setContent(int viewId) {
            return reflector(TabSpecReflector.class, tabSpec).setContent(viewId);
        }
    }

    @ForType(TabHost.TabSpec.class)
    interface TabSpecReflector {
        @Direct
        TabHost.TabSpec setIndicator(CharSequence label);

        @Direct
        TabHost.TabSpec setContent(int viewId);
    }
}
