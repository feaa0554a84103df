// Stand-in for TwinklingRefreshLayout's stock footer: a spinner shown at the bottom while more is
// loaded.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }
}
