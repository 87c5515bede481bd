// Stand-in for the loading indicator library com.wang.avi, which no registry serves: a plain View
// that layouts can inflate; showing and hiding it is done through its visibility.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
