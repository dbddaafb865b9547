/*
 * Runs lazyLoad once per instance, at the first moment the fragment's activity has been created
 * and the fragment is visible to the user, whichever of the two happens last.
 */
package com.vallenex.innerdriver.ui.view.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.app.Fragment;

/**
 * Fragment懒加载
 *
 */
abstract public class LazyFragment extends Fragment
{

    private boolean created = false;

    private boolean loaded = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        created = true;

        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        lazyLoadIfVisible();
    }

    void lazyLoadIfVisible()
    {
        // Both callbacks funnel here; loaded is never reset, so later visibility changes do not
        // load again.
        if (getUserVisibleHint() && created && !loaded)
        {
            lazyLoad();
            loaded = true;
        }
    }

    @UiThread
    public void lazyLoad()
    {
    }
}
