/*
 * Bundles a display title, an icon and an Intent as public, mutable fields with no behaviour of
 * its own.
 */
package com.jalritor.student.Bean;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropingOption {
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;
}
