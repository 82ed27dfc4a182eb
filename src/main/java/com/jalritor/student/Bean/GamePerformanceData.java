/*
 * Holds one game session's figures as strings set once by the constructor and read through
 * getters; nothing is parsed or checked.
 */
package com.jalritor.student.Bean;

public class GamePerformanceData {


    String Id="",Score="",Date="",Attempted_Que="",WorngQue="",RightQue="",Dpm="",LevelName="",Time_Taken="";

    /**
     * The parameter order differs from the field list: Time_Taken comes fourth, right after Date,
     * then the attempted, wrong and right counts, Dpm and LevelName. All nine are Strings, so a
     * misordered call still compiles.
     */
    public GamePerformanceData(String Id,String Score,String Date,String Time_Taken,String Attempted_Que,String WorngQue,String RightQue,String Dpm,String LevelName){

        this.Id=Id;
        this.Score=Score;
        this.Date=Date;
        this.Time_Taken=Time_Taken;
        this.Attempted_Que=Attempted_Que;
        this.WorngQue=WorngQue;
        this.RightQue=RightQue;
        this.Dpm=Dpm;
        this.LevelName=LevelName;

    }

    public String getId() {
        return Id;
    }

    public String getScore() {
        return Score;
    }

    public String getDate() {
        return Date;
    }

    public String getTime_Taken() {
        return Time_Taken;
    }

    public String getAttempted_Que() {
        return Attempted_Que;
    }

    public String getWorngQue() {
        return WorngQue;
    }

    public String getRightQue() {
        return RightQue;
    }

    public String getDpm() {
        return Dpm;
    }

    public String getLevelName() {
        return LevelName;
    }
}
