/*
 * Holds one attendance entry, a date and a status string, set by the constructor and read through
 * getters.
 */
package com.jalritor.student.Bean;

public class AttendanceData {


    String Date="",Status="";

   public  AttendanceData(String date,String status){

       this.Date=date;
       this.Status=status;
    }

    public String getDate() {
        return Date;
    }

    public String getStatus() {
        return Status;
    }
}
