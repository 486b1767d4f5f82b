/*
 * Contract for building the Animator objects to run on a given view.
 */
package com.dorrivik.englishlearn.baseadapter;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {


    Animator[] getAnimators(View view);

}
