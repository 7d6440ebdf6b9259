// Stand-in for the game engine's GL view: a plain GLSurfaceView, no renderer is set.
package org.flybird.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
