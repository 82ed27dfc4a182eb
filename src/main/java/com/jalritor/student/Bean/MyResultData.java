/*
 * Holds one exam result as eleven strings set by the constructor and read through getters; no
 * value is parsed, so counts and marks stay text.
 */
package com.jalritor.student.Bean;

public class MyResultData {

    /**
     * Every field starts as an empty string, but the only constructor overwrites all eleven with
     * its arguments.
     */
    String Id="",CourseName="",Date="",Result="",TimeTaken="",TotalAttempt="",RightQue="",WrongQues="",TotalSkiped="",Dpm="",Marks="";

    /**
     * Arguments map in this exact order onto the fields; being all Strings, swapped values such as
     * RightQue and WrongQues compile without error.
     */
    public MyResultData(String Id,String CourseName,String Date,String Result,String TimeTaken,String TotalAttempt,String RightQue
    ,String WrongQues,String TotalSkiped,String Dpm,String Marks){

        this.Id=Id;
        this.CourseName=CourseName;
        this.Date=Date;
        this.Result=Result;
        this.TimeTaken=TimeTaken;
        this.TotalAttempt=TotalAttempt;
        this.RightQue=RightQue;
        this.WrongQues=WrongQues;
        this.TotalSkiped=TotalSkiped;
        this.Dpm=Dpm;
        this.Marks=Marks;
    }

    public String getId() {
        return Id;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getDate() {
        return Date;
    }

    public String getResult() {
        return Result;
    }

    public String getTimeTaken() {
        return TimeTaken;
    }

    public String getTotalAttempt() {
        return TotalAttempt;
    }

    public String getRightQue() {
        return RightQue;
    }

    public String getWrongQues() {
        return WrongQues;
    }

    public String getTotalSkiped() {
        return TotalSkiped;
    }

    public String getDpm() {
        return Dpm;
    }

    public String getMarks() {
        return Marks;
    }
}
