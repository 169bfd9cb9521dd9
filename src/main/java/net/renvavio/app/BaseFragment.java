/*
 * Fragment base that builds its view through xUtils injection, then calls onInitView and
 * onInitData once the view exists. onResume is mapped to onShow and onPause to onHide, and each
 * runs after the framework's own step. Subclasses fill in these hooks instead of overriding the
 * lifecycle methods.
 */
package net.renvavio.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.renvavio.app.log.LogManager;
import net.renvavio.app.log.Logger;

import org.xutils.x;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Named after the runtime subclass, because getClass() gives the concrete type and not
     * BaseFragment.
     */
    protected final Logger logger = LogManager.getLogger(this.getClass());

    /**
     * 通过注解将fields、methods、events注入到View; a subclass without @ContentView inflates its
     * own view here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * The view exists here, so onInitView and onInitData can look up its children.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call comes first so that the fragment's view state is set before the hooks
        // touch the view.
        super.onViewCreated(view, savedInstanceState);

        // onInitView runs before onInitData, so data loading can rely on the views it prepared.
        onInitView();
        onInitData();
    }

    protected void onInitView() {
    }

    protected abstract void onInitData();

    @Override
    public void onResume() {
        super.onResume();

        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();

        onHide();
    }

    protected abstract void onShow();

    protected abstract void onHide();

    public View findViewById(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so a call
        // outside that span throws NullPointerException.
        return getView().findViewById(id);
    }
}
