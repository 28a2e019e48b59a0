// Stand-in for the cocos2d-x engine's Cocos2dxActivity (served by no registry): no engine or
// native code behind it; it only keeps the activity and shows the view from onCreateView().
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Set directly here; the engine's own activity wraps the view in a FrameLayout.
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
