/**
 * Stand-in for FaceUnity's FURenderer (com.faceunity.nama): a renderer stand-in. The nama native
 * library can't load here, so setup loads nothing and no beauty effect is ever applied.
 */
package com.faceunity.nama;

import android.content.Context;
import android.util.Log;

public class FURenderer {
    private static final FURenderer INSTANCE = new FURenderer();

    public static FURenderer getInstance() {
        return INSTANCE;
    }

    public void setup(Context context) {
        Log.i("FURenderer", "FaceUnity is not available here; frames pass through unchanged");
    }
}
