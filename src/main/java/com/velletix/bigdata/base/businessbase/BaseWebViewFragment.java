package com.velletix.bigdata.base.businessbase;

import com.velletix.bigdata.base.BaseMVPFragment;

/** The SDK's business screens, which answer the back key themselves. */
public abstract class BaseWebViewFragment extends BaseMVPFragment {

    /** Handles a back press; true when handled. */
    public abstract boolean isCacheEnabled();
}
