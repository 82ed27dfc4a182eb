/*
 * Pairs a video's display name with its address; VideoAdapter shows the name and builds a
 * thumbnail address from the URL.
 */
package com.jalritor.student.Bean;

public class VideoData {

    String Name="",Video_url="";

    public VideoData(String name,String video_url){
        this.Name=name;
        this.Video_url=video_url;
    }

    public String getName() {
        return Name;
    }

    public String getVideo_url() {
        return Video_url;
    }
}
