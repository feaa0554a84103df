/*
 * An AnimationDrawable subclass that adds no behaviour of its own.
 */
package com.lcodecore.tkrefreshlayout;

import android.graphics.drawable.AnimationDrawable;

public class MyAnimationDrawable extends AnimationDrawable {
}
