/*
 * Holds one certificate record as seven strings set once by the constructor and only read
 * afterwards through getters; the class has no setters.
 */
package com.jalritor.student.Bean;

public class CertificateData {

    String Id="",CourseName="",Date="",ExamName="",CertificateNo="",certificate_url="",result="";

   /**
    * Arguments map in order onto Id, CourseName, Date, ExamName, CertificateNo, certificate_url
    * and result; all seven are Strings, so swapped arguments still compile.
    */
   public CertificateData(String Id,String CourseName,String date,String ExamName,String Cert_No,String url,String result){

       this.Id=Id;
       this.CourseName=CourseName;
       this.Date=date;
       this.ExamName=ExamName;
       this.CertificateNo=Cert_No;
       this.certificate_url=url;
       this.result=result;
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

    public String getExamName() {
        return ExamName;
    }

    public String getCertificateNo() {
        return CertificateNo;
    }

    public String getCertificate_url() {
        return certificate_url;
    }

    public String getResult() {
        return result;
    }
}
