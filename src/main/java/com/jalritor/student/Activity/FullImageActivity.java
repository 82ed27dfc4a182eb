/*
 * Displays a single image full screen: the address passed in the IMAGE_URL intent extra is loaded
 * by Picasso into the layout's image view, which PhotoViewAttacher then makes zoomable.
 */
package com.jalritor.student.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalritor.student.R;
import com.squareup.picasso.Picasso;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FullImageActivity extends Activity {

    Context mContext;
    PhotoViewAttacher mAttacher;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image);
        ImageView imageView = findViewById(R.id.full_image_view);

        String imgInfo = getIntent().getStringExtra("IMAGE_URL");

        // Picasso fetches the image in the background, so the view may still be empty when the
        // attacher is created on the next line.
        Picasso.with(this).load(imgInfo).into(imageView);

        mAttacher = new PhotoViewAttacher(imageView);

    }
}
