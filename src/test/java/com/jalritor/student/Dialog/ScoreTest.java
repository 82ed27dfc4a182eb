/*
 * Checks the score arithmetic of both result dialogs without showing them. GetInstructionValue
 * reads the negative marking and the passing percentage from the JSON built by instruction, then
 * GetScore takes the right and wrong counts.
 */
package com.jalritor.student.Dialog;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreTest {

    static String instruction(String negative) {
        return "{\"levelno\":\"2\",\"request_id\":\"301\",\"exam_id\":\"7\",\"examname\":\"E\",\"totalmarks\":\"5\",\"nagitive_marking\":\""
                + negative + "\",\"passing_percentage\":\"40\",\"exam_timeduration\":\"30\",\"noof_ques\":\"5\",\"instruction\":\"\"}";
    }

    @Test
    public void anExamTakesTheNegativeMarkingPercentOfAMarkForEachWrongAnswer() {
        ExamResultDialog exam = new ExamResultDialog();
        exam.GetInstructionValue(instruction("25"));
        exam.GetScore(3, 2);
        // 3 right minus 2 wrong at 25 % of a mark: 3 − 0.5 = 2.5; passing_percentage "40" becomes
        // the int 40.
        assertEquals(2.5, exam.Score, 0);
        assertEquals(40, exam.PassingPercentage);

        ExamResultDialog noNegative = new ExamResultDialog();
        noNegative.GetInstructionValue(instruction("N/A"));
        noNegative.GetScore(3, 2);
        // N/A as negative marking means nothing is deducted.
        assertEquals(3.0, noNegative.Score, 0);
    }

    @Test
    public void practiceTakesAQuarterMarkForEachWrongAnswer() {
        DemoExamResultDialog practice = new DemoExamResultDialog();
        practice.GetScore(5, 3);
        // 5 − 3 × 0.25 = 4.25.
        assertEquals(4.25, practice.Score, 0);
    }
}
