/*
 * Holds one test question: its id, text, option array, right option and an int length, all set by
 * the constructor and read through getters.
 */
package com.jalritor.student.Bean;

public class TestData {
    String Question_ID="",Question="",Right_Opt="";
    String[] Option_Array;
    int Que_Len = 0;

   public  TestData(String Que_Id,String question,String[] option_Array,String Right,int Que_Len){

       this.Question_ID=Que_Id;
       this.Question=question;
       // The caller's array is stored as is, and getOption hands the same array back, so changes
       // through either side show in both.
       this.Option_Array=option_Array;
       this.Right_Opt=Right;
       this.Que_Len=Que_Len;

    }


    public String getQuestionId() {
        return Question_ID;
    }

    public String getQuestion() {
        return Question;
    }

    public String getAnswer() {
        return Right_Opt;
    }

    public String[] getOption() {
        return Option_Array;
    }

    public void SetQuesidAndOpt(){

    }

    public int getQueLen() {
        return Que_Len;
    }

}
