/*
 * Holds an immutable pair of ints, a status and a marked answer, exposed through getters and a
 * toString.
 */
package com.jalrinix.schoolapp.omr.scanner.helpers;

public class AnswerModel {
    private final int status;
    private final int markedAnswer;

    public AnswerModel(int status, int markedAnswer) {
        this.status = status;
        this.markedAnswer = markedAnswer;
    }

    public int getMarkedAnswer() {
        return markedAnswer;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Prints, for example, AnswerModel{status=1, markedAnswer=3}.
        return "AnswerModel{" +
                "status=" + status +
                ", markedAnswer=" + markedAnswer +
                '}';
    }
}
