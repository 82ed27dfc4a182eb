/*
 * Holds a notification's Message, Date and Time as public fields set directly by callers.
 */
package com.jalritor.student.Bean;

public class NotificationData {


    public String Message="",Date="",Time="";

    public NotificationData(){}


}
