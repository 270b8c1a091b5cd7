/*
 * Lets a fragment report itself to its host as the currently selected one.
 */
package com.zalteno.unitpaysdk.common;

import com.zalteno.unitpaysdk.fragement.BaseFragment;

public interface BackHandledInterface {
    public abstract void setSelectedFragment(BaseFragment selectedFragment);
}
