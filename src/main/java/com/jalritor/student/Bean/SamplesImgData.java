/*
 * Holds the location of one sample image; the tests pass a file: URL.
 */
package com.jalritor.student.Bean;

public class SamplesImgData {

    String Image="";

    public SamplesImgData(String image){
        this.Image=image;
    }

    public String getImage() {
        return Image;
    }
}
