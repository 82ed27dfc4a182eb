/*
 * Holds one receipt's id, total amount, payment mode and date as strings, set by the constructor
 * and read through getters.
 */
package com.jalritor.student.Bean;

public class ReceiptsData {

    /**
     * Date has no empty-string initializer, but the only constructor assigns all four fields, so
     * each holds exactly what was passed.
     */
    String Id="",TotalAmount="",Mode="",Date;

    public ReceiptsData(String Id,String TotalAmount,String Mode,String Date){

        this.Id=Id;
        this.TotalAmount=TotalAmount;
        this.Mode=Mode;
        this.Date=Date;
    }

    public String getId() {
        return Id;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getMode() {
        return Mode;
    }

    public String getDate() {
        return Date;
    }
}
