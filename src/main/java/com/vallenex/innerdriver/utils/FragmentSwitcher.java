/*
 * Shows one fragment at a time in a container: one transaction hides the previous fragment and
 * adds or shows the target. The last target is remembered so that repeat switches to it are
 * skipped.
 */
package com.vallenex.innerdriver.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentSwitcher {

    /**
     * The last target switched to, compared by identity, so switching to the same instance again
     * does nothing.
     */
    public Fragment currentFragment;

    public void switchFragment(Fragment currentFragment, Fragment targetFragment, int container, FragmentManager fm) {
        if (this.currentFragment != targetFragment) {
            this.currentFragment = targetFragment;
            /** 开启事务 **/
            FragmentTransaction transaction = fm.beginTransaction();
            /** 判断目标碎片是否已经添加
             * 未添加则添加，否则直接显示
             **/
            if (!targetFragment.isAdded()) {
                // The fragment hidden is the currentFragment parameter, not this field, so the
                // caller decides what disappears; null hides nothing.
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                // commitAllowingStateLoss lets the switch commit even after the activity's state
                // was saved, at the cost that such a change can be lost on restore.
                transaction.add(container, targetFragment).commitAllowingStateLoss();
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.show(targetFragment).commitAllowingStateLoss();
            }
        }
    }

}
