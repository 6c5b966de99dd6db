package com.pelsalio.moyuapp.ui.tree;

/**
 * Told when the wish-tree animation starts and when it has finished playing.
 */
public interface TreeAnimListener {
    void onstart();

    void onFinish();
}
